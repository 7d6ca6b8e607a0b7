/*
 * Fetches a table for the given date parameter and builds one ResponseCrossDown20MA per row by
 * reflection, matching constructor parameters to columns by their @SerializedName titles. Each
 * result is then converted to a RepositoryCrossDown20MA. The cache overrides keep that list as an
 * expirable entry under a CacheKey.CrossDown20MA key.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown20ma

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CrossDown20MARepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryCrossDown20MA>>() {
    override suspend fun getDataFromService(param: String): List<RepositoryCrossDown20MA> {
        // The request runs on the IO dispatcher, and getOrThrow turns a failed call into an
        // exception instead of an empty result.
        val data: DtnoData = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                44589547L,
                "OrderFlds=6|A;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            )
        }.getOrThrow()
        // Maps each column title to its position within a row, so columns are found by name rather
        // than by fixed order.
        val titleIndexMapping = data.getTitleIndexMapping()
        val kClass = ResponseCrossDown20MA::class
        val constructor = requireNotNull(kClass.primaryConstructor)
        constructor.isAccessible = true
        val propertiesByName = kClass.memberProperties.associateBy { it.name }
        // Each constructor parameter is paired with its column index found via @SerializedName (-1 when absent)
        val columns = constructor.parameters.mapNotNull { parameter ->
            val property = propertiesByName[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null
            val serializedName = field.annotations.filterIsInstance<SerializedName>().firstOrNull()
            // A parameter whose field lacks @SerializedName aborts the whole fetch with an
            // IllegalArgumentException.
            requireNotNull(serializedName) { "Field ${field.name} not set the @SerializedName." }
            // The primary title is tried first, then each alternate in order; -1 makes getOrNull
            // return null later, so a missing String column becomes an empty string.
            val index = titleIndexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                ?: -1
            parameter.type.jvmErasure to index
        }
        // A null table yields an empty list; a null row gives every parameter its missing-value
        // result.
        val responses = data.data?.map { row ->
            val arguments = columns.map { (type, index) ->
                val value = row?.getOrNull(index)
                if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
            }
            // Arguments are in constructor parameter order because columns was built in that
            // order.
            constructor.call(*arguments.toTypedArray())
        }.orEmpty()
        // Volume text such as "1234" becomes 1234, while "" or any non-numeric text becomes null.
        return responses.map {
            RepositoryCrossDown20MA(
                stockId = it.id,
                stockName = it.name,
                volume = it.volume.toLongOrNull()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryCrossDown20MA>) {
        // Entries expire six hours after being written.
        cacheSource.putExpirable(cacheKey, data, dataType, 6, TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.CrossDown20MA.getCacheKey(param)
    }

    /**
     * Tells the cache the element class of the list when storing and reading it.
     */
    private val dataType
        get() = ListOf(RepositoryCrossDown20MA::class.java)
}
