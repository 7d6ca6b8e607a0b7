/*
 * Fetches one date's limit-down stock list from the after-market service and caches the result for
 * six hours per key. The reply is a table of titled columns with rows of strings. Column positions
 * come from the @SerializedName titles on ResponseLimitDownOnce. Each row is built into that class
 * by reflection, then reduced to a RepositoryLimitDownOnce whose volume is parsed with
 * toLongOrNull, so "1200" becomes 1200 and "" becomes null.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonce

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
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
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

class LimitDownOnceRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryLimitDownOnce>>() {
    companion object {
        /**
         * Dataset id sent with every getDtno request from this repository.
         */
        private const val TypeId = 28435122L
    }

    /**
     * param is placed into the query as AssignDate. The call runs on the IO dispatcher, and
     * getOrThrow rethrows a failed result to the caller.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryLimitDownOnce> {
        val dtno = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                TypeId,
                "OrderFlds=5|D;SPMode=0;DTMode=1;AssignDate=${param};",
                "",
                "",
                0L
            )
        }.getOrThrow()
        // Looks up column indexes by title, so cells are read by header name rather than by a
        // fixed position.
        val fields = dtno.titleIndexMapping

        // Holds the erased class of a constructor parameter and its column index, which is enough
        // to read and convert one cell per argument.
        class FieldData(val clazz: KClass<*>, val index: Int)

        return run {
            val clazz = ResponseLimitDownOnce::class
            val properties = clazz.memberProperties.associateBy { it.name }
            /**
             * Set accessible so call can invoke the primary constructor whatever its visibility.
             */
            val constructor = clazz.primaryConstructor!!.apply {
                isAccessible = true
            }
            // Map each constructor parameter to its column index via @SerializedName (value, then alternates, else -1)
            val parameters = constructor.parameters.mapNotNull {
                // A parameter with no matching property or backing field is dropped by mapNotNull.
                // A field that lacks @SerializedName throws, which aborts the whole fetch.
                properties[it.name]?.javaField?.let { field ->
                    field.annotations.filterIsInstance<SerializedName>().firstOrNull()
                        ?.let { serializedName ->
                            fields[serializedName.value] ?: serializedName.alternate.firstNotNullOfOrNull { alternateName ->
                                fields[alternateName]
                            } ?: -1
                        }?.let { index ->
                            FieldData(clazz = it.type.jvmErasure, index = index)
                        }
                        ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")
                }
            }
            /**
             * A null data list yields an empty list. A null row, index -1 or an index past the
             * row's end gives a null cell through getOrNull.
             */
            dtno.data
                ?.map { data ->
                    constructor.call(
                        *parameters
                            .map { field ->
                                val rawValue = data?.getOrNull(field.index)
                                // String parameters take the raw cell, and every other type is
                                // parsed from it by gson.
                                when (val clazzType = field.clazz.java) {
                                    // A missing String cell becomes an empty string, because every
                                    // property of ResponseLimitDownOnce is non-null.
                                    String::class.java -> rawValue ?: ""
                                    else -> gson.fromJson(rawValue, clazzType)
                                }
                            }
                            .toTypedArray()
                    )
                }
                ?.map { data ->
                    RepositoryLimitDownOnce(
                        stockId = data.id,
                        stockName = data.name,
                        volume = data.volume.toLongOrNull()
                    )
                }
                ?: emptyList()
        }
    }

    /**
     * Reads with the same ListOf type used when writing, so the stored list comes back as
     * RepositoryLimitDownOnce elements.
     */
    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, getDataType())
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryLimitDownOnce>) {
        // Stored entries expire six hours after they are written.
        return cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType(),
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        // The key is built from the date param, so each date is cached separately.
        return CacheKey.LimitDownOnce.getCacheKey(param)
    }

    private fun getDataType(): ListOf {
        return ListOf(RepositoryLimitDownOnce::class.java)
    }
}
