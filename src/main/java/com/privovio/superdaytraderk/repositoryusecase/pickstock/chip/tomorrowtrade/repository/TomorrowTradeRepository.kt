/*
 * Fetches, for one date and a set of brokers, next-day trade rows from the after-market web
 * service and reduces each to a stock id plus five broker names. Each tabular row is mapped onto
 * ResponseTomorrowTrade by reflection: column positions come from the response's title mapping,
 * matched against each constructor property's @SerializedName value or alternates. The class
 * overrides the base repository's fetch, cache-read, cache-write and cache-key hooks. Results are
 * cached for one day under a key hashed from the date and the broker names.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.repository

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.stuff.CacheKey
import com.privovio.superdaytraderk.utils.md5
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

class TomorrowTradeRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<TomorrowTradeRequest, List<RepositoryTomorrowTrade>>() {

    override suspend fun getDataFromService(param: TomorrowTradeRequest): List<RepositoryTomorrowTrade> {
        // The service call runs on the IO dispatcher, and getOrThrow turns a failed call into an
        // exception instead of an empty list.
        val response = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                34967537,
                "SPMode=0;DTMode=1;AssignDate=${param.yyyyMMdd};",
                "",
                "BrokerList=${param.brokerNames.joinToString(",") { broker -> "'${broker}'" }}",
                0
            )
        }.getOrThrow()
        val titleMap = response.getTitleIndexMapping()

        val tomorrowTradeClazz = ResponseTomorrowTrade::class
        val ctor = tomorrowTradeClazz.primaryConstructor
            ?: throw IllegalArgumentException("Required value was null.")
        // Lets the constructor be called even when it is not public.
        ctor.isAccessible = true

        val propertiesMap = tomorrowTradeClazz.memberProperties.associateBy { it.name }
        // Pairs each constructor parameter's type with its column index in the response (-1 when absent)
        val ctorParameters = ctor.parameters.mapNotNull { parameter ->
            val property = propertiesMap[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null
            // Every mapped field must carry @SerializedName, or the whole fetch throws.
            val serializedName =
                field.annotations.filterIsInstance<SerializedName>().firstOrNull()
                    ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")
            // The primary name wins, then alternates are tried in order: with "A" absent and
            // alternates ["B","C"] where only C is at column 4, the index is 4.
            val index = serializedName.value.run {
                titleMap[this] ?: serializedName.alternate.firstNotNullOfOrNull { titleMap[it] }
            } ?: -1
            // Erasure gives the raw class, which is what Gson needs for parsing.
            return@mapNotNull parameter.type.jvmErasure to index
        }

        // String columns pass through as raw text; other types are parsed from the cell with Gson,
        // so "12" becomes 12 for an Int.
        fun <T : Any> transformDataFromJson(content: String?, returnType: KClass<T>): Any? {
            return if (returnType == String::class) {
                content ?: ""
            } else {
                val data = gson.fromJson(content, returnType.java)
                data
            }
        }

        // Null data yields an empty list. A null row or a -1 index gives null for that column, so
        // missing String columns become "" arguments.
        return response.data?.map { row ->
            val values = ctorParameters.map { (kClass, index) ->
                transformDataFromJson(row?.getOrNull(index), kClass)
            }
            // Values follow ctor.parameters order, which positional call requires.
            ctor.call(*values.toTypedArray())
        }.orEmpty().map { tomorrowTrade ->
            RepositoryTomorrowTrade(
                stockId = tomorrowTrade.stockId,
                brokerNames = listOf(
                    tomorrowTrade.brokerName1,
                    tomorrowTrade.brokerName2,
                    tomorrowTrade.brokerName3,
                    tomorrowTrade.brokerName4,
                    tomorrowTrade.brokerName5
                )
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepositoryTomorrowTrade>
    ) {
        // Entries expire one day after being written.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = dataType,
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }

    override fun getCacheKey(param: TomorrowTradeRequest): String {
        val brokerNameMd5 = md5 { digest ->
            digest.update(param.yyyyMMdd.toByteArray())
            // Distinct and sorted, so ["B","A","A"] and ["A","B"] give the same key; the date is
            // hashed first, so different dates give different keys.
            param.brokerNames.distinct().sorted().forEach {
                digest.update(it.toByteArray())
            }
        }
        return CacheKey.TomorrowTrade.getCacheKey(brokerNameMd5)
    }

    /**
     * Read and write share this type descriptor so cached lists deserialize as
     * RepositoryTomorrowTrade.
     */
    private val dataType: ListOf
        get() = ListOf(RepositoryTomorrowTrade::class.java)

}
