/*
 * Fetches the hot day-trading list for one date string from the after-market service and returns
 * it as RepositoryDayTradeHot rows, with overrides that read and write those rows in CacheSource.
 * Rows come back as string cells under column titles. They are matched by title to
 * ResponseDayTradeHot's primary-constructor parameters through each property's @SerializedName,
 * then narrowed to id, name and a numeric volume. The cache entries expire after six hours and use
 * the same ListOf element type for both reads and writes.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot

import com.privovio.backend2.base.extension.getTitleIndexMapping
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
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

class DayTradeHotRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryDayTradeHot>>() {

    override suspend fun getDataFromService(param: String): List<RepositoryDayTradeHot> {
        val serviceData = withContext(Dispatchers.IO) {
            val id = 44431732L
            // The caller's param is passed through unchanged as AssignDate.
            val queryString = "OrderFlds=2|D;SPMode=0;DTMode=1;AssignDate=$param;"
            realTimeAfterMarketWeb.getDtno(id, queryString, "", "", 0L)
        }.getOrThrow()
        val titleIndexMapping = serviceData.getTitleIndexMapping()
        val responseClass = ResponseDayTradeHot::class
        val constructor = requireNotNull(responseClass.primaryConstructor)
        // Allows the constructor to be called through reflection regardless of its visibility.
        constructor.isAccessible = true
        val propertiesByName = responseClass.memberProperties.associateBy { it.name }
        // For each constructor parameter: its type and the column index of its @SerializedName title (-1 if absent)
        val parameterInfo: List<Pair<KClass<*>, Int>> = constructor.parameters.mapNotNull { parameter ->
            val property = propertiesByName[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null
            // Every constructor-backed property must carry @SerializedName, otherwise this throws
            // IllegalArgumentException.
            val serializedName = requireNotNull(field.annotations.filterIsInstance<SerializedName>().firstOrNull()) {
                "Field ${field.name} not set the @SerializedName."
            }
            // The primary title is tried first, then each alternate in order. If none matches, -1
            // makes getOrNull below yield null for every row.
            val index = titleIndexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                ?: -1
            parameter.type.jvmErasure to index
        }
        val originList = serviceData.data?.map { row ->
            val args = parameterInfo.map { (type, index) ->
                val value = row?.getOrNull(index)
                // A missing String cell becomes "", matching the data class defaults. Other types
                // are parsed from the cell text by Gson.
                if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
            }
            // Arguments are positional, so parameterInfo must keep constructor parameter order.
            constructor.call(*args.toTypedArray())
        }.orEmpty()
        return originList.map { response ->
            RepositoryDayTradeHot(
                stockId = response.id,
                stockName = response.name,
                volume = response.volume.toLongOrNull()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = getDataType()
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryDayTradeHot>) {
        return cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType(),
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.DayTradeHot.getCacheKey(param)
    }

    /**
     * Gives the cache the list element type so stored entries can be read back as
     * RepositoryDayTradeHot.
     */
    private fun getDataType(): ListOf {
        return ListOf(RepositoryDayTradeHot::class.java)
    }


}
