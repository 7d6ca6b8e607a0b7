/*
 * Fetches a table of stocks for the date string passed in from the after-market web service, and
 * caches it for six hours under a key built from that string. getDataFromService runs the request
 * on the IO dispatcher. It matches each column title to a ResponseLimitDownOnClose constructor
 * parameter through @SerializedName, builds one response object per row by reflection, and
 * converts each to RepositoryLimitDownOnClose. Cache reads and writes use the same ListOf element
 * type.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonclose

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
import kotlin.jvm.java
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class LimitDownOnCloseRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson,
) : CoroutineBaseRepository<String, List<RepositoryLimitDownOnClose>>() {

    companion object {
        private const val FEATURE_ID = 28434861L
        private const val SHEET_ID = ""
        private const val SHEET_PRIMARY_KEY = ""
        private const val CATEGORY = 0L
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.LimitDownOnClose.getCacheKey(param)
    }

    override suspend fun getDataFromService(param: String): List<RepositoryLimitDownOnClose> {
        // The param string goes straight into AssignDate and is also what getCacheKey keys on, so
        // each distinct param string gets its own cached list.
        val rpnString = "OrderFlds=3|A;SPMode=0;DTMode=1;AssignDate=$param;"
        val response = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                FEATURE_ID,
                rpnString,
                SHEET_ID,
                SHEET_PRIMARY_KEY,
                CATEGORY
            ).getOrThrow()
        }
        val indexMapping = response.titleIndexMapping

        // Map each constructor parameter to its column index via @SerializedName (value first, then alternates)
        val responseClass = ResponseLimitDownOnClose::class
        val constructor = requireNotNull(responseClass.primaryConstructor)
        constructor.isAccessible = true
        val propertiesByName = responseClass.memberProperties.associateBy { it.name }
        val typeAndIndexList = constructor.parameters.mapNotNull { parameter ->
            val field = propertiesByName[parameter.name]?.javaField ?: return@mapNotNull null
            // A property without @SerializedName fails the whole fetch with
            // IllegalArgumentException.
            val serializedName = requireNotNull(
                field.annotations.filterIsInstance<SerializedName>().firstOrNull()
            ) {
                "Field ${field.name} not set the @SerializedName."
            }
            val index = indexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { indexMapping[it] }
                ?: -1
            parameter.type.jvmErasure to index
        }

        // Null data yields an empty list rather than an error.
        val responses = response.data?.map { row ->
            val args = typeAndIndexList.map { (type, index) ->
                val value = row?.getOrNull(index)
                // Text columns are passed through as is; any other parameter type is parsed from
                // the cell text by Gson.
                if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
            }
            constructor.call(*args.toTypedArray())
        } ?: listOf()

        return responses.map {
            // toLongOrNull turns "1200" into 1200 but "1,200" or "" into null.
            RepositoryLimitDownOnClose(it.id, it.name, it.volume.toLongOrNull())
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, getDataType())
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryLimitDownOnClose>) {
        // Entries expire six hours after being written.
        cacheSource.putExpirable(
            cacheKey,
            data,
            getDataType(),
            6L,
            TimeUnit.HOURS,
        )
    }

    private fun getDataType(): ListOf {
        return ListOf(RepositoryLimitDownOnClose::class.java)
    }
}
