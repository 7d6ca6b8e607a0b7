/*
 * Fetches a date's list of stocks from a remote table service, converts each row into a domain
 * record and caches the list for six hours. The overrides supply the generic base repository with
 * a cache key, a service fetch, and cache read and write hooks. The fetch runs on the IO
 * dispatcher and rethrows any failed result. The rows are parsed by reflection: each constructor
 * parameter of the response type is matched to a column through its @SerializedName title or
 * alternates, then each row's cells are passed in order to that constructor.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek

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
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BigPositiveKRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson,
) : CoroutineBaseRepository<String, List<RepositoryBigPositiveK>>() {
    override fun getCacheKey(param: String): String {
        return CacheKey.BigPositiveK.getCacheKey(param)
    }

    /**
     * The param is sent as AssignDate inside the option string.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryBigPositiveK> {
        val data = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28404838,
                "OrderFlds=4|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            )
        }.getOrThrow()
        val response: List<ResponseBigPositiveK> = data.parseToList()
        return response.map {
            RepositoryBigPositiveK(
                stockId = it.id,
                stockName = it.name,
                realKRate = it.realKRate.toDoubleOrNaN(),
                volume = it.volume.toLongOrNull()
            )
        }
    }

    /**
     * Reads and writes share this one descriptor, so cached entries come back as a list of
     * RepositoryBigPositiveK.
     */
    private val dataType = ListOf(RepositoryBigPositiveK::class.java)
    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = dataType
        )
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepositoryBigPositiveK>
    ) {
        // Each entry expires six hours after it is written.
        cacheSource.putExpirable(
            key = cacheKey,
            type = dataType,
            value = data,
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    private inline fun <reified T : Any> DtnoData.parseToList(): List<T> {
        // 取的欄位index
        val propertyIndexMapping = getTitleIndexMapping()

        // 取的欄位type
        val constructor = requireNotNull(T::class.primaryConstructor).apply {
            // Lets the constructor be called even when it is not public.
            isAccessible = true
        }
        val propertiesByName: Map<String, KProperty1<T, *>> =
            T::class.memberProperties.associateBy { it.name }

        // Each pair is (parameter class, column index). Every constructor parameter must also be a
        // property with a backing field; a parameter without one is dropped and the argument array
        // comes out short.
        val pairs = constructor.parameters.mapNotNull {
            val field = propertiesByName[it.name]?.javaField ?: return@mapNotNull null
            val serializedName = requireNotNull(field.getAnnotation(SerializedName::class.java)) {
                "Field ${field.name} not set the @SerializedName."
            }
            // The primary title is tried first, then the first alternate found in the titles, else
            // -1; getOrNull(-1) yields null, so that cell counts as missing.
            it.type.jvmErasure to (propertyIndexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { name ->
                    propertyIndexMapping[name]
                } ?: -1)
        }

        // A null data table gives an empty list; a null row makes every cell missing.
        return this.data.orEmpty().map {
            // 根據欄位type取得欄位值
            constructor.call(*pairs.map { (clazz, index) ->
                val jsonTokenType = it?.getOrNull(index)
                // String parameters get "" for a missing cell; other types are parsed from the
                // cell text by Gson, which returns null for null input.
                when (clazz) {
                    String::class -> jsonTokenType ?: ""
                    else -> gson.fromJson(jsonTokenType, clazz.java)
                }
            }.toTypedArray())
        }
    }
}
