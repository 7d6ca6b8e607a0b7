/*
 * Fetches a dated list of volume-surge stocks from the after-market service, turns each returned
 * row into a typed record, and caches that list for six hours. getDataFromService asks for the
 * table and maps column titles to indexes. toListOfType then builds ResponseVolumeBang rows by
 * their @SerializedName titles before the text fields are converted to numbers. The cache
 * overrides read and write with one shared list type.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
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
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VolumeBangRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
):CoroutineBaseRepository<String, List<RepositoryVolumeBang>>(){
    override suspend fun getDataFromService(param: String): List<RepositoryVolumeBang> {

        // The network call runs on the IO dispatcher, and getOrThrow passes a failed call on to
        // the caller as an exception rather than returning an empty list.
        val response = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28446311, //有10日均量比
                "OrderFlds=4|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=${param};",
                "",
                "",
                0
            )
        }.getOrThrow()
            val titleMap = response.getTitleIndexMapping()
            // toListOfType returns null when the response has no data, and orEmpty turns that into
            // an empty list.
            val data = response.toListOfType<ResponseVolumeBang>(titleMap, gson).orEmpty()
            //將ResponseVolumeBang map成 RepositoryVolumeBang
            return data.map {
                // toLongOrNull gives null for a blank or non-integer volume, for example "" or
                // "12.5", which is why volume is nullable.
                RepositoryVolumeBang(
                    stockId = it.id,
                    stockName = it.name,
                    volumeAvg10Rate = it.volumeAvg10Rate.toDoubleOrNaN(),
                    volume = it.volume.toLongOrNull()
                )
            }
        }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = getDataType() as Type
        )
    }

    /**
     * Entries written here expire six hours after they are stored.
     */
    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryVolumeBang>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType() as Type,
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }
    override fun getCacheKey(param: String): String {
        return CacheKey.VolumeBang.getCacheKey(param = param)
    }

    /**
     * Both cache calls use this type, so a read expects the same element class that a write
     * stored.
     */
    private fun getDataType() = ListOf(RepositoryVolumeBang::class.java)
}

/**
 * Builds one [T] per row, filling the primary constructor's parameters from the columns
 * named by each field's @SerializedName (or its alternates); non-String values are parsed with [gson].
 */
private inline fun <reified T : Any> DtnoData.toListOfType(
    titleIndexMapping: Map<String, Int>,
    gson: Gson
): List<T>? {
    val kClass = T::class
    // This throws if T has no primary constructor, and setting isAccessible lets a non-public
    // constructor be called.
    val constructor = requireNotNull(kClass.primaryConstructor)
    constructor.isAccessible = true
    val propertiesByName = kClass.memberProperties.associateBy { it.name }
    // Each parameter is paired with its erased class and its column index in parameter order, so
    // the arguments line up positionally in constructor.call.
    val typeIndexes = constructor.parameters.mapNotNull { parameter ->
        val property = propertiesByName[parameter.name] ?: return@mapNotNull null
        val field = property.javaField ?: return@mapNotNull null
        val serializedName = field.annotations.filterIsInstance<SerializedName>().firstOrNull()
        // A field without @SerializedName makes this throw an IllegalArgumentException that names
        // the field.
        requireNotNull(serializedName) { "Field ${field.name} not set the @SerializedName." }
        // The primary title is tried before the alternates, and -1 is kept when none of them
        // matches, for example when the 當沖成交量 column is missing.
        val index = titleIndexMapping[serializedName.value]
            ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
            ?: -1
        parameter.type.jvmErasure to index
    }
    return data?.map { row ->
        val args = typeIndexes.map { (type, index) ->
            val value = row?.getOrNull(index)
            // String parameters get "" in place of null, while other types are parsed from the
            // cell by gson.
            if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
        }
        constructor.call(*args.toTypedArray())
    }
}
