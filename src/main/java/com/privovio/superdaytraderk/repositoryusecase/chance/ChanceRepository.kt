/*
 * Fetches the stocks that can be day traded on a given date and returns them as a list of
 * RepositoryChance. The remote dtno query returns table rows. Each row is read into ResponseChance
 * by reflection: every constructor parameter is paired with the column named by its
 * @SerializedName. The numeric text is then converted into RepositoryChance values. The
 * CoroutineBaseRepository overrides build the cache key from the same date parameter and keep
 * results in an expirable cache.
 */
package com.privovio.superdaytraderk.repositoryusecase.chance

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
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

/**
 * 可當沖股票
 */
class ChanceRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryChance>>() {

    /**
     * The param goes into the query as AssignDate. The call runs on Dispatchers.IO, and getOrThrow
     * passes any failure on to the caller.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryChance> {
        //取得可信用當沖股票.
        val response: DtnoData = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                44431967L, //當沖可下單標的
                "OrderFlds=2|D;SPMode=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            ).getOrThrow()
        }

        // Parse data
        val indexMapping = response.getTitleIndexMapping()

        // Turning accessibility on lets the constructor be called even if it is not public.
        val constructor = requireNotNull(ResponseChance::class.primaryConstructor).apply {
            isAccessible = true
        }

        // Builds, in constructor-parameter order, pairs of the parameter's erased class and its
        // column index. A parameter with no matching property or backing field is left out.
        val columnIndexInVariableOrder = constructor.parameters.mapNotNull { constructorParam ->
            val field = ResponseChance::class.memberProperties
                .associateBy { it.name }[constructorParam.name] ?: return@mapNotNull null
            val javaField = field.javaField ?: return@mapNotNull null
            // A property without @SerializedName stops parsing with IllegalArgumentException.
            val serializedName = javaField.annotations.filterIsInstance<SerializedName>()
                .firstOrNull() ?: throw IllegalArgumentException(
                "Field ${javaField.name} not set the @SerializedName."
            )

            // Looks up the primary name first, then each alternate name, and falls back to -1.
            // With -1, getOrNull returns null, so the cell counts as missing.
            constructorParam.type.jvmErasure to (
                    indexMapping[serializedName.value]
                        ?: serializedName.alternate
                            .firstNotNullOfOrNull { indexMapping[it] } ?: -1
                    )
        }

        // A null data list gives an empty result.
        return (response.data ?: emptyList()).map {

            val responseOfParsed = columnIndexInVariableOrder.map { (type, index) ->
                val row = it?.getOrNull(index)
                // String columns are used as-is, with "" when missing. Other types are parsed by
                // Gson from the cell text, so "12" becomes 12 for an Int.
                if (type == String::class) row ?: "" else gson.fromJson(row, type.java)
            }

            // The values are spread in the same order as the constructor's parameters.
            constructor.call(*responseOfParsed.toTypedArray())

        }.map {
            // toLongOrNull and toIntOrNull turn blank or non-numeric text, such as "" or "1,234",
            // into null.
            RepositoryChance(
                stockId = it.id,
                volume = it.volume.toLongOrNull(),
                dayTradeVolume = it.dayTradeVolume.toLongOrNull(),
                priceLimitDay = it.priceLimitDay.toIntOrNull())
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryChance>) {
        // Cached lists expire six hours after they are written.
        cacheSource.putExpirable(cacheKey, data, dataType, 6, TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String): String = CacheKey.Chance.getCacheKey(param)

    /**
     * Gives the cache the list element type, and builds a new ListOf on each access.
     */
    private val dataType: ListOf
        get() = ListOf(RepositoryChance::class.java)
}
