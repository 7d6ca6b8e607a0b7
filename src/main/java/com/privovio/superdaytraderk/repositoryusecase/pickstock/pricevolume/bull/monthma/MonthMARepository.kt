/*
 * Fetches a table of stock rows for a given date from RealTimeAfterMarketWeb and turns them into a
 * list of RepositoryMonthMA. getDataFromService runs the service call on the IO dispatcher and
 * links each ResponseMonthMA constructor parameter to a table column through its @SerializedName.
 * It then builds one ResponseMonthMA per row by reflection and converts each into
 * RepositoryMonthMA. The cache overrides store that list under a key built from the same date
 * parameter, with a six-hour expiry.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.ext.toDoubleOrNaN
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class MonthMARepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson,
) : CoroutineBaseRepository<String, List<RepositoryMonthMA>>() {

    /**
     * The param string is placed into the query as AssignDate; a failed service result is rethrown
     * by getOrThrow.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryMonthMA> {
        val dtnoData = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28444053L,
                "OrderFlds=18|D;SPMode=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0L
            )
        }.getOrThrow()

        val titleIndexMapping = dtnoData.titleIndexMapping
        val constructor = requireNotNull(ResponseMonthMA::class.primaryConstructor)
        // Allows call() to invoke the constructor even when it is not public.
        constructor.isAccessible = true
        val memberProperties = ResponseMonthMA::class.memberProperties.associateBy {
            it.name
        }
        // Pair each constructor parameter's type with the column index named by its @SerializedName
        val typeIndexPairs = constructor.parameters.mapNotNull { kParameter ->
            val field = memberProperties[kParameter.name]?.javaField ?: return@mapNotNull null
            // A property without @SerializedName aborts the whole fetch with
            // IllegalArgumentException.
            val serializedName = requireNotNull(
                field.annotations.filterIsInstance<SerializedName>().firstOrNull()
            ) {
                "Field ${field.name} not set the @SerializedName."
            }
            // The primary name wins; otherwise the first alternate found among the titles is used.
            // With neither present, -1 makes getOrNull below return null for every row.
            val index = titleIndexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                ?: -1
            kParameter.type.jvmErasure to index
        }

        // A null data block gives an empty list rather than an error.
        val responses = dtnoData.data?.map { row ->
            val arguments = typeIndexPairs.map { (kClass, index) ->
                val fieldValue: String? = row?.getOrNull(index)
                // Non-String parameter types are parsed from the cell text by Gson; every
                // ResponseMonthMA field is a String, so each value currently takes the else
                // branch.
                val any: Any? = if (kClass != String::class) {
                    gson.fromJson(fieldValue, kClass.java)
                } else {
                    // A missing cell or an unmatched column becomes an empty string.
                    fieldValue ?: ""
                }
                any
            }
            // Arguments follow constructor parameter order, which is why typeIndexPairs keeps that
            // order.
            constructor.call(*arguments.toTypedArray())
        }.orEmpty()

        return responses.map {
            RepositoryMonthMA(
                stockId = it.id,
                stockName = it.name,
                bias = it.bias.toDoubleOrNaN(),
                volume = it.volume.toLongOrNull(),
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryMonthMA>) {
        // Entries expire six hours after being written.
        cacheSource.putExpirable(cacheKey, data, dataType, 6, TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.MonthMA.getCacheKey(param)
    }

    /**
     * Reads and writes share this list-of-RepositoryMonthMA type, so cached data is read back as
     * the type it was stored as.
     */
    private val dataType
        get() = ListOf(RepositoryMonthMA::class.java)
}
