/*
 * Fetches a day's dealer-hedging table from the after-market web service, turns it into typed rows
 * and caches the result. The request's date comes from the string param, and the response arrives
 * as a title list plus rows of string cells. Each constructor parameter of ResponseDealerHedging
 * is matched to a column through its @SerializedName, and each row is built by reflection. Those
 * rows are then converted to RepositoryDealerHedging. The cache key, read and write methods share
 * one list type and keep entries for six hours.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.dealerhedging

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
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

class DealerHedgingRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryDealerHedging>>() {

    /**
     * The param is passed through unchanged as AssignDate in the semicolon-separated query string.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryDealerHedging> {
        val dtno = 28441741L
        val orderFlds = "4|D"
        val spMode = 0
        val dtMode = 1
        val assignDate = param
        val queryParameter =
            "OrderFlds=$orderFlds;SPMode=$spMode;DTMode=$dtMode;AssignDate=$assignDate;"

        // The blocking service call runs on the IO dispatcher so the calling coroutine's thread is
        // not held.
        val task = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                dtno,
                queryParameter
            )
        }

        // getOrThrow turns a failed request into an exception instead of an empty list.
        val data = task.getOrThrow()

        val titleIndexMapping = data.titleIndexMapping

        // isAccessible is set so the constructor can be called through reflection even if it is
        // not public.
        val declareClass = ResponseDealerHedging::class.primaryConstructor!!.also {
            it.isAccessible = true
        }
        val responseDealerHedgingMemberMap =
            ResponseDealerHedging::class.memberProperties.associateBy { it.name }
        // This yields (erased type, column index) pairs in constructor parameter order, so each
        // row's values line up with call arguments. A field without @SerializedName throws, and a
        // title found in neither value nor alternates maps to -1.
        val propertyMapping = declareClass.parameters.mapNotNull {
            val memberProperty = responseDealerHedgingMemberMap[it.name] ?: return@mapNotNull null
            val javaField = memberProperty.javaField ?: return@mapNotNull null
            val serializedNameObj =
                javaField.annotations.filterIsInstance<SerializedName>().firstOrNull() ?: throw IllegalArgumentException(
                    "Field ${javaField.name} not set the @SerializedName."
                )
            // Find in title array, falling back to the alternate names; -1 when not found.
            val index = titleIndexMapping[serializedNameObj.value]
                ?: serializedNameObj.alternate.firstNotNullOfOrNull { alternate -> titleIndexMapping[alternate] }
                ?: -1
            (it.type.jvmErasure to index)
        }

        // A null data array gives an empty list. For index -1, getOrNull returns null, so a String
        // field becomes "". For example, a response lacking the volume title gives volume "" for
        // every row.
        val responseDealerHedgingList = data.data?.map { value ->
            val propertyValues = propertyMapping.map { (clazz, index) ->
                val propertyValue = value?.getOrNull(index)
                if (clazz == String::class)
                    propertyValue ?: ""
                else
                    gson.fromJson(propertyValue, clazz.java)
            }
            declareClass.call(*propertyValues.toTypedArray())
        } ?: listOf()

        // dealRate falls back to NaN and volume to null when the text is not numeric, as with the
        // "" from a missing column.
        return responseDealerHedgingList.map {
            RepositoryDealerHedging(
                stockId = it.id,
                stockName = it.name,
                dealRate = it.dealRate.toDoubleOrNaN(),
                volume = it.volume.toLongOrNull()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = getDataType()
        )
    }

    /**
     * Entries expire six hours after being written.
     */
    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryDealerHedging>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType(),
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.DealerHedging.getCacheKey(param)
    }

    /**
     * Reads and writes share this element type so cached lists deserialize as
     * RepositoryDealerHedging.
     */
    private fun getDataType(): ListOf {
        return ListOf(RepositoryDealerHedging::class.java)
    }
}
