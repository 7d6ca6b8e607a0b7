/*
 * Loads a table of stock rows from RealTimeAfterMarketWeb for the given param and matches its
 * column titles to the @SerializedName values on ResponseBigAmplitude5 by reflection. Each row
 * then becomes a RepositoryBigAmplitude5. The other overrides give CoroutineBaseRepository one
 * cache key per param and read and write the finished list in CacheSource as an expiring entry
 * typed by dataType.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5

import com.privovio.backend2.base.extension.getTitleIndexMapping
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

class BigAmplitude5Repository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryBigAmplitude5>>() {

    override fun getCacheKey(param: String): String {
        return CacheKey.BigAmplitude5.getCacheKey(param)
    }

    override suspend fun getDataFromService(param: String): List<RepositoryBigAmplitude5> {
        val data = withContext(Dispatchers.IO) {
            // The param goes after AssignDate= and ends with a semicolon, so param "X" gives
            // ORDER_FIELDS + "X;". getOrThrow rethrows a failed call.
            realTimeAfterMarketWeb.getDtno(
                44458428L,
                "$ORDER_FIELDS$param;",
                "",
                "",
                0L
            )
        }.getOrThrow()
        val titleIndexMapping = data.getTitleIndexMapping()

        val properties = ResponseBigAmplitude5::class.memberProperties
            .associateBy { it.name }
        val constructor = requireNotNull(ResponseBigAmplitude5::class.primaryConstructor)
            .apply{ isAccessible = true }

        // Constructor parameter type paired with its column index in the DTNO table
        val list = mutableListOf<Pair<KClass<*>, Int>>()
        constructor.parameters.forEach { parameter ->
            val property = properties[parameter.name] ?: return@forEach
            val field = property.javaField ?: return@forEach
            var index = -1
            field.annotations.filterIsInstance<SerializedName>()
                .firstOrNull()
                .let {
                    // A field without @SerializedName stops the whole load with an
                    // IllegalArgumentException that names the field.
                    requireNotNull(it) {
                        "Field ${field.name} not set the @SerializedName."
                    }
                }.let {
                    // The main title is tried first, then each alternate in order. A title found
                    // nowhere leaves index -1, and getOrNull turns that into null, so a String
                    // field gets an empty string.
                    index = titleIndexMapping[it.value]?:it.alternate.firstNotNullOfOrNull { title ->
                        titleIndexMapping[title]
                    } ?: -1
                }
            list.add(parameter.type.jvmErasure to index)
        }

        // Values are collected in constructor parameter order so that the spread into call lines
        // up. A null data list gives an empty result, and a null row fills every String parameter
        // with an empty string.
        return data.data?.map { dTnoData ->
            list.map { (klass, index) ->
                dTnoData?.getOrNull(index).let {
                    if (klass != String::class) gson.fromJson(it, klass.java) else it ?: ""
                }
            }
        }?.map {
            constructor.call(*it.toTypedArray())
        }.orEmpty().map {
            // A volume that is not a whole number, such as the empty string from a missing column,
            // becomes null.
            RepositoryBigAmplitude5(
                stockId = it.id,
                stockName = it.name,
                amplitude = it.amplitude.toDoubleOrNaN(),
                volume = it.volume.toLongOrNull()
            )
        }


    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryBigAmplitude5>) {
        // Entries expire six hours after they are written.
        cacheSource.putExpirable(cacheKey, data, dataType, 6, TimeUnit.HOURS)
    }

    /**
     * This element type lets the cache read the list back as RepositoryBigAmplitude5 items.
     */
    private val dataType: ListOf
        get() = ListOf(RepositoryBigAmplitude5::class.java)

    companion object {
        private const val ORDER_FIELDS = "OrderFlds=7|D;SPMode=0;DTMode=1;AssignDate="
    }

}
