/*
 * Loads one day's stock table through RealTimeAfterMarketWeb.getDtno on the IO dispatcher, fills
 * ResponseDealCore rows by matching column titles to @SerializedName values, and turns each row
 * into a RepositoryDealCore. getCachedData and setCacheData store these lists in cacheSource with
 * a six-hour expiry, under a key from CacheKey.DealCore.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.ext.toDoubleOrNaN
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlin.jvm.java
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DealCoreRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson,
) : CoroutineBaseRepository<String, List<RepositoryDealCore>>() {
    /**
     * param is inserted as AssignDate in the query. A failed getDtno result, or any exception
     * thrown while mapping, is rethrown by getOrThrow.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryDealCore> {
        return withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                44431277,
                "OrderFlds=4|D;SPMode=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            )
        }.mapCatching { dtnoData ->
            val titleIndexMapping = dtnoData.titleIndexMapping
            val kClass = ResponseDealCore::class
            val primaryConstructor = kClass.primaryConstructor!!.also { it.isAccessible = true }
            val members = kClass.memberProperties.associateBy { it.name }
            // Builds one (erased type, column index) pair per constructor parameter, in parameter
            // order, so each data row can be passed straight to the constructor. A field without
            // @SerializedName throws here, and mapCatching turns that into a failure.
            val titleTypeIndexList = primaryConstructor.parameters.mapNotNull { parameter ->
                val member = members[parameter.name] ?: return@mapNotNull null
                val field = member.javaField ?: return@mapNotNull null
                val serializedName =
                    (field.annotations.find { annotation -> annotation is SerializedName } as? SerializedName)
                        ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")
                val parameterType = parameter.type.jvmErasure
                // The primary name is tried first; -1 marks a title that is missing from the
                // response.
                val index = titleIndexMapping.getOrDefault(serializedName.value, -1)
                if (index >= 0) {
                    parameterType to index
                } else {
                    // Alternate names are tried in declared order, and the first one found as a
                    // title wins; if none is found the index stays -1.
                    val alternateIndex = serializedName.alternate.firstNotNullOfOrNull { alternateName ->
                        titleIndexMapping.getOrDefault(
                            alternateName, -1
                        ).takeIf { it >= 0 }
                    } ?: -1
                    parameterType to alternateIndex
                }
            }
            // A null data array gives an empty list rather than an error.
            dtnoData.data?.map {
                val arguments = titleTypeIndexList.map { (type, index) ->
                    val rawValue = it.getOrNull(index)
                    // An index of -1 makes getOrNull return null, so a missing column becomes ""
                    // for String parameters. Other types are parsed by gson.
                    if (type == String::class) rawValue ?: "" else gson.fromJson(rawValue, type.java)
                }
                primaryConstructor.call(*arguments.toTypedArray())
            } ?: listOf()
        }.map {
            it.map { responseDealCore ->
                with(responseDealCore) {
                    RepositoryDealCore(
                        stockId = id,
                        stockName = name,
                        price = price.toDoubleOrNaN(),
                        volume = volume.toLongOrNull()
                    )
                }
            }
        }.getOrThrow()
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = dataType
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryDealCore>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = dataType,
            duration = 6L,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.DealCore.getCacheKey(param)
    }

    /**
     * The same list type is used by getCachedData and setCacheData, so a cache read expects the
     * type that was written.
     */
    private val dataType by lazy(LazyThreadSafetyMode.NONE) {
        ListOf(RepositoryDealCore::class.java)
    }
}
