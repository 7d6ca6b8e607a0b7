/*
 * Fetches a list of stock rows for one key from a remote table query and turns each row into a
 * numeric record. It does this by overriding the fetch and cache hooks of CoroutineBaseRepository.
 * getDataFromService runs the web call on the IO dispatcher and throws if the call failed. It then
 * maps columns to ResponseBollingerStrong by annotation and converts the numeric text to Double.
 * Cache reads and writes share one list type, and entries expire after six hours.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bollingerstrong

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
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.jvm.java
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private typealias RemoteType = List<RepositoryBollingerStrong>
private typealias CacheKeyParam = String

class BollingerStrongRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<CacheKeyParam, RemoteType>() {

    /**
     * param is placed into the query as the AssignDate value, so each value requests a separate
     * dataset.
     */
    override suspend fun getDataFromService(param: String): RemoteType {
        return withContext(Dispatchers.IO) {
            val value = realTimeAfterMarketWeb.getDtno(
                28433242L,
                "OrderFlds=8|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=${param};",
                "",
                "",
                0L
            )
            // Only the raw result leaves withContext, so getOrThrow and the row mapping run on the
            // caller's dispatcher.
            return@withContext value
        }.getOrThrow().toListOfType<ResponseBollingerStrong>(gson).map {
            // diff and range are converted here, so cached records hold Doubles rather than text.
            RepositoryBollingerStrong(
                stockId = it.id,
                stockName = it.name,
                diff = it.diff.toDoubleOrNaN(),
                range = it.range.toDoubleOrNaN()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        // Uses the same ListOf type as setCacheData, so a stored entry is read back as
        // List<RepositoryBollingerStrong>.
        return cacheSource.getExpirable(cacheKey, getDataType() as Type)
    }

    override suspend fun setCacheData(cacheKey: String, data: RemoteType) {
        cacheSource.putExpirable(cacheKey, data, getDataType() as Type, 6L, TimeUnit.HOURS)
    }

    /**
     * The key is built from the same param sent to the service, so each date gets its own cache
     * entry.
     */
    override fun getCacheKey(param: String): String {
        return CacheKey.BollingerStrong.getCacheKey(param)
    }

    private fun getDataType() = ListOf(RepositoryBollingerStrong::class.java)
}

/**
 * Builds one [T] per data row, matching each primary-constructor parameter to a column
 * through the @SerializedName (or its alternates) of the backing field.
 * Non-String columns are parsed with [gson].
 */
private inline fun <reified T : Any> DtnoData.toListOfType(gson: Gson): List<T> {
    val indexMapping = titleIndexMapping
    val kClass = T::class
    val constructor = requireNotNull(kClass.primaryConstructor)
    // Lets constructor.call work even when the primary constructor is not public.
    constructor.isAccessible = true
    val propertiesByName = kClass.memberProperties.associateBy { it.name }
    // Pairs are kept in constructor parameter order, which the positional constructor.call below
    // depends on.
    val typeIndexes = constructor.parameters.mapNotNull { parameter ->
        val field = propertiesByName[parameter.name]?.javaField ?: return@mapNotNull null
        val serializedName = requireNotNull(field.annotations.filterIsInstance<SerializedName>().firstOrNull()) {
            "Field ${field.name} not set the @SerializedName."
        }
        // The primary name wins, then the first alternate present, else -1. For example, a column
        // mapped to index 3 reads row[3], while -1 makes getOrNull return null.
        val index = indexMapping[serializedName.value]
            ?: serializedName.alternate.firstNotNullOfOrNull { indexMapping[it] }
            ?: -1
        parameter.type.jvmErasure to index
    }
    // A null data list gives an empty result, and a null row makes every value null.
    return data?.map { row ->
        val args = typeIndexes.map { (type, index) ->
            val value = row?.getOrNull(index)
            // A missing String cell becomes "", while other types are parsed from the cell text by
            // Gson.
            if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
        }
        constructor.call(*args.toTypedArray())
    }.orEmpty()
}
