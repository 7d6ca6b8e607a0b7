/*
 * Fetches a date's rows for a fixed dataset from the after-market web service, turns them into
 * stock id, name and volume records, and caches the list for six hours. The param string is used
 * both as AssignDate in the query and to build the cache key. Column positions come from the
 * response titles and are matched by reflection to the @SerializedName values on
 * ResponseLimitUpOnClose's constructor parameters. Renaming a title there therefore changes which
 * column is read.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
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

class LimitUpOnCloseRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson,
) : CoroutineBaseRepository<String, List<RepositoryLimitUpOnClose>>() {

    override suspend fun getDataFromService(param: String): List<RepositoryLimitUpOnClose> {
        // The blocking fetch runs on the IO dispatcher. getOrThrow turns a failed result into a
        // thrown exception, so no list is returned for that call.
        val data = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28431090L,
                "OrderFlds=3|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0L
            ).getOrThrow()
        }

        // Maps each column title in the response to its position in a row.
        val responseTypeMapping = data.getTitleIndexMapping()

        val responseModel = ResponseLimitUpOnClose::class
        val constructor = requireNotNull(responseModel.primaryConstructor)
        // Lets reflection call the constructor even when it is not public.
        constructor.isAccessible = true
        val properties = responseModel.memberProperties.associateBy { it.name }
        // Pair each constructor parameter with the column index of its @SerializedName title (or an alternate)
        val fields = constructor.parameters.mapNotNull { parameter ->
            val property = properties[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null
            val serializedName = field.getAnnotation(SerializedName::class.java) ?: throw IllegalArgumentException(
                "Field ${field.name} not set the @SerializedName."
            )
            val type = parameter.type.jvmErasure
            // A title found under neither value nor any alternate gives index -1. getOrNull later
            // turns that into null, so a String field gets "".
            val index = responseTypeMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { responseTypeMapping[it] }
                ?: -1
            type to index
        }

        // Null data gives an empty list through orEmpty. Each row builds one
        // ResponseLimitUpOnClose, with args in constructor parameter order.
        val response = data.data?.map { list ->
            val args = fields.map { (type, index) ->
                val element = list?.getOrNull(index)
                // String parameters take the raw cell, or "" when the cell is missing. Other types
                // are parsed from the cell text with Gson.
                if (type == String::class) {
                    element ?: ""
                } else {
                    gson.fromJson(element, type.java)
                }
            }
            constructor.call(*args.toTypedArray())
        }.orEmpty()

        // The volume "1520" becomes 1520L, while "" or text such as "1,520" becomes null.
        return response.map {
            RepositoryLimitUpOnClose(
                stockId = it.id,
                stockName = it.name,
                volume = it.volume.toLongOrNull()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(key = cacheKey, getDataType())
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepositoryLimitUpOnClose>
    ) {
        // Entries expire six hours after they are written.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            getDataType(),
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        // The key depends on param, so each date is cached separately.
        return CacheKey.LimitUpOnClose.getCacheKey(param)
    }

    /**
     * The same element type is given to both get and put, so cached lists read back as
     * RepositoryLimitUpOnClose.
     */
    private fun getDataType(): ListOf {
        return ListOf(RepositoryLimitUpOnClose::class.java)
    }
}
