/*
 * Fetches one date's stock table from the after-market web service, fills ResponseCrossUp60MA
 * objects from its rows by reflection, and returns them as RepositoryCrossUp60MA rows. Columns are
 * matched to constructor parameters through each field's @SerializedName. The getCachedData and
 * setCacheData hooks both use getDataType, so the list read back has the same element type as the
 * list written.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma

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

class CrossUp60MARepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryCrossUp60MA>>() {

    override suspend fun getDataFromService(param: String): List<RepositoryCrossUp60MA> {
        // The param becomes AssignDate in the query. The blocking call runs on the IO dispatcher,
        // and getOrThrow rethrows any failure to the caller.
        val data = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                43771215L,
                "OrderFlds=9|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            )
        }.getOrThrow()

        // Maps each column title to its position within a row.
        val paramMap = data.getTitleIndexMapping()

        val constructor = requireNotNull(ResponseCrossUp60MA::class.primaryConstructor)
        // Lets reflection call the constructor even if it is not public.
        constructor.isAccessible = true
        // Keyed by name so each constructor parameter can find its property, whose backing field
        // holds the annotation.
        val propertyMap = ResponseCrossUp60MA::class.memberProperties.associateBy { it.name }

        // 取得 token 對應的 index，找不到時為 -1
        val responseCrossUp60MATokenAndIndexList = constructor.parameters.mapNotNull { parameter ->
            val property = propertyMap[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null
            // A field without @SerializedName throws IllegalArgumentException with this message.
            val serializedName = requireNotNull(field.annotations.filterIsInstance<SerializedName>().firstOrNull()) {
                "Field ${field.name} not set the @SerializedName."
            }
            // The primary name wins; otherwise the first alternate found among the titles is used.
            // For example, with titles [A, B, C] and name C, the index is 2; if nothing matches,
            // -1 makes getOrNull yield null.
            val index = paramMap[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { paramMap[it] }
                ?: -1
            // Entries stay in constructor order, so each row's value array lines up with the
            // parameters.
            parameter.type.jvmErasure to index
        }

        // A null data list gives an empty result, and a null row gives null for every column.
        val responses = data.data.orEmpty()
            .map { row ->
                val rawValues = responseCrossUp60MATokenAndIndexList.map { pair ->
                    val value = row?.getOrNull(pair.second)
                    // 如果是 String 的話，不要用 gson 轉，不然會出問題, EX: "122" ，本來期望是 String，但會變成 122 → Double
                    if (pair.first != String::class) {
                        // Gson parses the cell text into the parameter's erased class.
                        gson.fromJson(value, pair.first.java)
                    } else {
                        // A missing String cell becomes an empty string rather than null.
                        value ?: ""
                    }
                }.toTypedArray()
                // call 會丟入依序丟入上面 rawValues 到 constructor
                constructor.call(*rawValues)
            }

        // Volume text that is not a valid Long, such as "1.5" or an empty string, becomes null.
        return responses.map { response ->
            RepositoryCrossUp60MA(
                stockId = response.id,
                stockName = response.name,
                volume = response.volume.toLongOrNull()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            cacheKey,
            getDataType()
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryCrossUp60MA>) {
        // Entries expire six hours after they are stored.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType(),
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.CrossUp60MA.getCacheKey(param)
    }

    /**
     * Passes the element class explicitly because generic list types are erased at run time.
     */
    private fun getDataType(): ListOf {
        return ListOf(RepositoryCrossUp60MA::class.java)
    }
}
