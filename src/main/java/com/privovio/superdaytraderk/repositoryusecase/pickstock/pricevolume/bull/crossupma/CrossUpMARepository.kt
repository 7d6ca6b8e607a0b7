/*
 * Fetches a stock table for one date from the after-market service and turns its rows into
 * RepositoryCrossUpMA items. The service call runs on the IO dispatcher. Column titles are then
 * matched to ResponseCrossUpMA constructor parameters through their @SerializedName annotations,
 * and each row is built by reflection, then converted to numeric fields. The cache hooks store the
 * resulting list under a key built from the same parameter.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.ext.toDoubleOrNaN
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CrossUpMARepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryCrossUpMA>>() {

    /**
     * The parameter is placed verbatim as AssignDate in the query string, and a failed service
     * result is rethrown by getOrThrow.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryCrossUpMA> {
        val data: DtnoData = withContext(Dispatchers.IO) {
            val queryParam = "OrderFlds=14|D;SPMode=0;DTMode=1;AssignDate=${param};"
            realTimeAfterMarketWeb.getDtno(28444058L, queryParam, "", "", 0L)
        }.getOrThrow()

        // Title-to-position map, used below to find which cell of a row feeds each constructor
        // parameter.
        val index: Map<String, Int> = data.titleIndexMapping
        val constructor =
            requireNotNull(ResponseCrossUpMA::class.primaryConstructor).apply { isAccessible = true }
        // Keyed by name so that each constructor parameter can reach its property and the
        // annotation on its backing field.
        val props = ResponseCrossUpMA::class.memberProperties.associateBy { it.name }

        // Column type and column index of each constructor parameter, looked up through its
        // @SerializedName value or alternates; -1 when the column is absent
        val serializedPair: List<Pair<KClass<*>, Int>> = constructor.parameters
            .mapNotNull { parameter ->
                val field = parameter.name
                    ?.let { props[it] }
                    ?.javaField
                    ?: return@mapNotNull null

                // A property without @SerializedName stops the whole load with an exception
                // instead of yielding a blank column.
                val serializedName: SerializedName = field.annotations
                    .filterIsInstance<SerializedName>()
                    .firstOrNull()
                    ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")

                // The primary name wins, and otherwise the first alternate present among the
                // titles is used; for example, with the value absent and alternates [a, b] where
                // only b is present, b's index is taken.
                val columnIndex = index[serializedName.value]
                    ?: serializedName.alternate
                        .find { index[it] != null }
                        ?.let { index[it] }
                    ?: -1

                parameter.type.jvmErasure to columnIndex
            }

        // Null data gives an empty list; a null row makes every cell missing.
        return data.data?.map { row ->
            val arguments = serializedPair.map { (type, columnIndex) ->
                val value = row?.getOrNull(columnIndex)
                // Every ResponseCrossUpMA parameter is a String, so all cells take this branch,
                // and a missing cell becomes an empty string.
                if (type == String::class) {
                    value ?: ""
                } else {
                    // Non-String parameter types are parsed by Gson from the cell's text.
                    val fromJson = gson.fromJson(value, type.java)
                    fromJson
                }
            }

            // Arguments follow the constructor's parameter order because serializedPair was built
            // from constructor.parameters.
            constructor.call(*arguments.toTypedArray())
        }?.map {
            // A volume that is not an integer, including the empty string from a missing cell,
            // becomes null.
            RepositoryCrossUpMA(
                stockId = it.id,
                stockName = it.name,
                range = it.range.toDoubleOrNaN(),
                volume = it.volume.toLongOrNull(),
            )
        } ?: emptyList()
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        // Reads with the same list element type that setCacheData writes with.
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryCrossUpMA>) {
        // Entries expire six hours after being written.
        cacheSource.putExpirable(cacheKey, data, dataType, 6, TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String): String = CacheKey.CrossUpMA.getCacheKey(param)

    /**
     * This is a getter, so a new ListOf descriptor is created on each access.
     */
    private val dataType
        get() = ListOf(RepositoryCrossUpMA::class.java)
}
