/*
 * Loads one list of stocks for a given date string, passed as AssignDate in the query, and turns
 * the service's table into RepositoryLimitUpOnce items. The call runs on the IO dispatcher. Its
 * column titles are mapped to indices. Each row is then built into a ResponseLimitUpOnce through
 * its primary constructor, matching every parameter to a column by its @SerializedName. The cache
 * hooks store and read the result under a CacheKey.LimitUpOnce key. The stored value expires after
 * six hours and is typed as a list of RepositoryLimitUpOnce.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponce

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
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

class LimitUpOnceRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: com.privovio.publicfeature.cache.CacheSource,
    private val gson : Gson
) : CoroutineBaseRepository<String, List<RepositoryLimitUpOnce>>() {
    override suspend fun getDataFromService(param: String): List<RepositoryLimitUpOnce> {
        val response = withContext(Dispatchers.IO) {
            // getOrThrow turns a failed service result into an exception thrown from this method.
            realTimeAfterMarketWeb.getDtno(
                28430898L,
                "OrderFlds=5|D;SPMode=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0L
            )
        }.getOrThrow()
        val titleIndexMapping = response.titleIndexMapping

        val ctor = ResponseLimitUpOnce::class.primaryConstructor!!
        ctor.isAccessible = true
        val members = ResponseLimitUpOnce::class.memberProperties.associateBy { it.name }
        // fromDatas keeps constructor parameter order, so each row's values can be passed
        // positionally to ctor.call. Every entry pairs the parameter's erased class with its
        // column index. A property without @SerializedName throws instead.
        val fromDatas = ctor.parameters.mapNotNull { parm ->
            members[parm.name]?.let {
                it.javaField?.let { field ->
                    val serializedName =
                        field.annotations.filterIsInstance<SerializedName>().firstOrNull()
                            ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")

                    (titleIndexMapping[serializedName.value]
                        ?: -1).let {
                        // When the main title is absent, the alternate names are tried in order.
                        // If none match, the index stays -1, so getOrNull yields null for every
                        // row.
                        if (it == -1) {
                            val index = serializedName.alternate.firstNotNullOfOrNull { name ->
                                titleIndexMapping[name]
                            } ?: it
                            parm.type.jvmErasure to index
                        } else {
                            parm.type.jvmErasure to it
                        }
                    }
                }
            }
        }
        val responseLimitUpOnceList = response.data?.map { rowData ->
            // each row.
            val args = fromDatas.map { pair ->
                val value = rowData?.getOrNull(pair.second)
                // String columns are taken as raw text, and a missing cell becomes "". Other types
                // are parsed by Gson into the parameter's class.
                if (pair.first == String::class) value ?: "" else gson.fromJson(value, pair.first.java)
            }.toTypedArray()
            ctor.call(*args)
        }.orEmpty()
        // toLongOrNull gives null for any volume text that isn't a plain integer, for example
        // "1,234".
        return responseLimitUpOnceList.map {
            RepositoryLimitUpOnce(
                stockId = it.id,
                stockName = it.name,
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

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryLimitUpOnce>) {
        cacheSource.putExpirable(cacheKey, data, getDataType(), duration = 6, timeUnit = TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.LimitUpOnce.getCacheKey(param)
    }
    /**
     * The same list type descriptor is used for both put and get, so cached data reads back as
     * RepositoryLimitUpOnce items.
     */
    private fun getDataType() = com.privovio.publicfeature.cache.ListOf(
        RepositoryLimitUpOnce::class.java
    )
}
