/*
 * Loads CDP price levels for a stock from an after-market data service and caches them for six
 * hours. The four overrides plug into CoroutineBaseRepository: a key built from the request, a
 * cache read, a service fetch and a cache write. The service call runs on the IO dispatcher. Its
 * table is turned into ResponseCDP rows by matching each constructor parameter's @SerializedName
 * to a column title. Those rows are then mapped to RepositoryCDP, with each price converted to a
 * double.
 */
package com.privovio.superdaytraderk.repositoryusecase.cdp

import com.privovio.backend2.base.extension.titleIndexMapping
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
import kotlin.reflect.KFunction
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CDPRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson,
) : CoroutineBaseRepository<CDPRequest, List<RepositoryCDP>>() {
    override fun getCacheKey(param: CDPRequest): String {
        // The key joins stockId, date and dataCount with no separator, so changing any one of them
        // reads and writes a different cache entry.
        return CacheKey.CDP.getCacheKey(
            param.stockId + param.date + param.dataCount
        )
    }

    override suspend fun getDataFromService(param: CDPRequest): List<RepositoryCDP> {
        return withContext(Dispatchers.IO) {
            // getOrThrow rethrows a failed service call, so the error reaches the caller instead
            // of becoming an empty list.
            realTimeAfterMarketWeb.getDtno(
                21097694L,
                "AssignID=${param.stockId};MTPeriod=0;DTMode=1;AssignDate=${param.date};DTRange=${param.dataCount};DTOrder=1;MajorTable=M061;",
                "",
                "",
                0L,
            ).getOrThrow()
        }.run {
            val titleIndexMapping = this.titleIndexMapping
            val parameters: KFunction<ResponseCDP> = ResponseCDP::class.primaryConstructor
                ?: throw IllegalArgumentException("Required value was null.")
            parameters.isAccessible = true
            val memberPropMap = ResponseCDP::class.memberProperties.associateBy { it.name }

            // Map each constructor parameter to its column index via @SerializedName
            parameters.parameters.mapNotNull { parameter ->
                val property = memberPropMap[parameter.name] ?: return@mapNotNull null
                val field = property.javaField ?: return@mapNotNull null
                val serialized =
                    field.annotations.filterIsInstance<SerializedName>().firstOrNull()
                        ?: throw IllegalArgumentException(
                            "Field ${field.name} not set the @SerializedName."
                        )
                // The lookup tries the primary title first, then each alternate in order. A title
                // missing from the table gives -1, which getOrNull below turns into a null cell.
                val index =
                    titleIndexMapping[serialized.value]
                        ?: serialized.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                        ?: -1
                parameter.type.jvmErasure to index
            }.let { parameterClazzWithIndexPairs ->
                data?.map { row ->
                    val values = parameterClazzWithIndexPairs.map { (clazz, index) ->
                        val value = row?.getOrNull(index)
                        // A missing String cell becomes an empty string. Other types go through
                        // Gson, which returns null for a null cell.
                        if (clazz == String::class) value ?: "" else gson.fromJson(value, clazz.java)
                    }
                    // Arguments are passed by position, so the values must follow the
                    // constructor's parameter order, as the mapping above does.
                    parameters.call(*values.toTypedArray())
                } ?: emptyList()
            }
        }.map {
            RepositoryCDP(
                yyyyMMdd = it.date,
                ah = it.ah.toDoubleOrNaN(),
                nh = it.nh.toDoubleOrNaN(),
                middle = it.middle.toDoubleOrNaN(),
                nl = it.nl.toDoubleOrNaN(),
                al = it.al.toDoubleOrNaN(),
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, getDataType())
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryCDP>) {
        // Entries expire six hours after they are written. getDataType supplies the same ListOf
        // element type that getCachedData uses when reading them back.
        cacheSource.putExpirable(cacheKey, data, getDataType(), 6L, TimeUnit.HOURS)
    }

    private fun getDataType() = ListOf(RepositoryCDP::class.java)
}
