/*
 * Fetches one stock's daily cost lines (main force, foreign, investment trust and financing) from
 * the after-market web service and converts them into sorted RepositoryKCost rows. It also
 * implements the cache-key, fetch, cache-read and cache-write hooks of CoroutineBaseRepository.
 * Column cells are matched to ResponseKCost fields by reflection on their @SerializedName titles.
 * Cached lists are stored and read with the same list type and expire after one day.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.indicator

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

/**
 *	下方成本指標
 *	1. 主力成本
 *	2. 外資成本
 *	3. 投信成本
 *	4. 融資成本
 */
internal class KCostRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<KCostRequest, List<RepositoryKCost>>() {

    override fun getCacheKey(param: KCostRequest): String {
        // The key appends dataSize directly after stockId with no separator, so "2330" with 60
        // gives "233060".
        return CacheKey.KCost.getCacheKey(param.stockId + param.dataSize)
    }

    /**
     * Builds a new list type descriptor on each access; cache reads and writes both use it so the
     * element type matches.
     */
    private val dataType
        get() = ListOf(RepositoryKCost::class.java)

    override suspend fun getDataFromService(param: KCostRequest): List<RepositoryKCost> {
        return withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, and getOrThrow rethrows a failed call to the caller, so
            // nothing is cached then. AssignID and DTRange carry the request's stock and row
            // count.
            realTimeAfterMarketWeb.getDtno(
                dtno = 47159379L,
                queryParams = "AssignID=${param.stockId};" +
                    "DTMode=0;" +
                    "DTRange=${param.dataSize};" +
                    "DTOrder=1;" +
                    "MajorTable=M668;" +
                    "MTPeriod=0;",
                columnFilter = "",
                columnHide = "",
                objectNo = 0
            ).getOrThrow()
        }.run {
            // Maps each column title to its index in a row, which lets fields be found by title
            // rather than by fixed position.
            val titleIndexMapping = this.titleIndexMapping
            val primaryConstructor = requireNotNull(ResponseKCost::class.primaryConstructor)
            // Lets the constructor be invoked through reflection below.
            primaryConstructor.isAccessible = true
            val mapOfProperties =
                ResponseKCost::class.memberProperties.associateBy { it.name }

            // Each row becomes one constructor argument per mapped parameter, taken in parameter
            // order.
            data.orEmpty().map { element ->
                primaryConstructor.parameters.mapNotNull { parameter ->
                    mapOfProperties[parameter.name]?.let { property ->
                        property.javaField?.let { field ->
                            val serializeName = requireNotNull(
                                field.annotations.filterIsInstance<SerializedName>()
                                    .firstOrNull()
                            ) {
                                "Field ${field.name} not set the @SerializedName."
                            }
                            // Tries the primary title, then each alternate. If none match, the
                            // index is -1, getOrNull returns null and the field becomes null.
                            val index = titleIndexMapping[serializeName.value]
                                ?: serializeName.alternate.firstNotNullOfOrNull {
                                    titleIndexMapping[it]
                                }
                                ?: -1
                            parameter.type.jvmErasure to index
                        }
                    }
                }.map { (kClass, index) ->
                    val element = element?.getOrNull(index)
                    // Non-String parameters are parsed by Gson from the cell. Every ResponseKCost
                    // field is String?, so cells currently pass through unchanged.
                    if (kClass != String::class) {
                        gson.fromJson(element, kClass.java)
                    } else {
                        element
                    }
                }.let { arguments ->
                    primaryConstructor.call(*arguments.toTypedArray())
                }
            }.mapNotNull { response ->
                response.yyyyMMdd?.let {
                    RepositoryKCost(
                        yyyyMMdd = response.yyyyMMdd, // 日期
                        topTrader = response.topTrader.toDoubleOrNaN(), // 主力成本線
                        foreign = response.foreign.toDoubleOrNaN(), // 外資成本
                        investment = response.investment.toDoubleOrNaN(), // 投信成本
                        financing = response.financing.toDoubleOrNaN() // 融資成本
                    )
                }
            }.sortedBy { it.yyyyMMdd }
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        // Reads with the same list type used for writing.
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryKCost>) {
        // Entries expire one day after being written.
        cacheSource.putExpirable(
            cacheKey, data,
            dataType,
            1,
            TimeUnit.DAYS
        )
    }
}
