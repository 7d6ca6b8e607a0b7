/*
 * Fetches a table for a given date parameter from RealTimeAfterMarketWeb, turns its rows into
 * RepositoryWeak5 objects, and keeps results in an expirable cache. getDataFromService finds the
 * column of each ResponseWeak5 constructor parameter through its @SerializedName and builds
 * instances by reflection. It then converts their strings to numbers. The cache read and write
 * share the key from CacheKey.Weak5 and the list type from getDataType.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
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
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Weak5Repository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryWeak5>>() {

    override fun getCacheKey(param: String): String {
        return CacheKey.Weak5.getCacheKey(param)
    }

    /**
     * Both getCachedData and setCacheData pass this type, so reads and writes agree on the element
     * class.
     */
    private fun getDataType(): ListOf {
        return ListOf(RepositoryWeak5::class.java)
    }

    override suspend fun getDataFromService(param: String): List<RepositoryWeak5> {
        val dtClass = ResponseWeak5::class
        // The param goes into AssignDate verbatim and also feeds getCacheKey, so each date has its
        // own cached list.
        val filter = "OrderFlds=3|A;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;"
        // The request runs on the IO dispatcher, and getOrThrow makes a failed request throw from
        // this method instead of returning an empty list.
        val dtnoData: DtnoData = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                26451731L,
                filter,
                "",
                "",
                0L
            )
        }.getOrThrow()
        val titleIndexMapping = dtnoData.getTitleIndexMapping()

        // isAccessible lets call succeed even when the constructor is not public.
        val primaryConstructor = requireNotNull(dtClass.primaryConstructor).also {
            it.isAccessible = true
        }
        val memberProperties = dtClass.memberProperties.associateBy { it.name }
        // Pairs each constructor parameter with its type and its column index in the DTNO table (-1 when absent)
        val classMembers = primaryConstructor.parameters.mapNotNull { parameter ->
            memberProperties[parameter.name]?.takeIf { null != it.javaField }?.let {
                val field = it.javaField!!
                // A property without @SerializedName aborts the whole fetch, since its column
                // cannot be located.
                val serializedName = field.annotations.filterIsInstance<SerializedName>()
                    .firstOrNull()
                    ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")
                // The main name is tried first, then each alternate in order. With no match, -1
                // makes getOrNull return null for every row.
                parameter.type.jvmErasure to (titleIndexMapping[serializedName.value] ?: serializedName.alternate.firstNotNullOfOrNull { alternateValue ->
                    titleIndexMapping[alternateValue]
                }
                ?: -1)
            }
        }

        // A null data list gives an empty result, and values follow constructor parameter order so
        // they can be spread into call.
        return dtnoData.data?.map { content ->
            val values = classMembers.map { (dataType, position) ->
                val data = content?.getOrNull(position)
                // A String column keeps the raw text, and a missing cell becomes an empty string.
                // Any other type is parsed by Gson.
                if (String::class == dataType) data ?: "" else gson.fromJson(data, dataType.java)
            }
            primaryConstructor.call(*values.toTypedArray())
        }.orEmpty().map {
            // An empty or non-numeric volume cell, such as one filled with an empty string above,
            // becomes null.
            RepositoryWeak5(
                stockId = it.id,
                stockName = it.name,
                quoteChanged = it.quoteChanged.toDoubleOrNaN(),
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
     * Cached lists expire six hours after being written.
     */
    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryWeak5>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType(),
            duration = 6L,
            TimeUnit.HOURS
        )
    }
}
