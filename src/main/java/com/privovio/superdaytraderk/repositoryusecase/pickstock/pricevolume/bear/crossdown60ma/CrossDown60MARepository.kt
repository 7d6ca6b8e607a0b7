/*
 * Loads the day-trade volume table for the date passed as the parameter from the after-market web
 * service, then converts each row into RepositoryCrossDown60MA. Columns are matched to
 * ResponseCrossDown60MA's constructor parameters by title, using each field's @SerializedName and
 * reflection. The cache hooks store the resulting list for six hours under a key built from the
 * same parameter.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown60ma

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
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

class CrossDown60MARepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryCrossDown60MA>>() {

    override suspend fun getDataFromService(param: String): List<RepositoryCrossDown60MA> {
        // The blocking service call runs on the IO dispatcher, and param is inserted as the
        // AssignDate option.
        val request = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                44589554,
                "OrderFlds=9|A;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            )
        }
        // A failed request rethrows here rather than yielding an empty list.
        val response = request.getOrThrow()

        val titleIndexMapping = response.getTitleIndexMapping()

        val constructor = requireNotNull(ResponseCrossDown60MA::class.primaryConstructor)
        constructor.isAccessible = true
        val memberPropertiesMap = ResponseCrossDown60MA::class.memberProperties.associateBy { it.name }
        // Each constructor parameter becomes its erased class paired with a column index, looked
        // up by the annotation value, then by alternates, else -1. Parameters without a backing
        // Java field are skipped.
        val argsIndex: List<Pair<KClass<*>, Int>> = constructor.parameters.mapNotNull { param ->
            memberPropertiesMap[param.name]?.let { field ->
                val javaField = field.javaField ?: return@let null
                // A property without @SerializedName aborts the whole load with
                // IllegalArgumentException.
                val serializeField = javaField.annotations.filterIsInstance<SerializedName>().firstOrNull()
                    ?: throw IllegalArgumentException("Field ${javaField.name} not set the @SerializedName.")
                // For example, if the main title is absent but an alternate sits at column 3, the
                // index is 3; with no match, -1 makes getOrNull return null.
                val priceIndex = titleIndexMapping.getOrDefault(serializeField.value,
                    serializeField.alternate.firstNotNullOfOrNull {
                        titleIndexMapping[it]
                    } ?: -1)
                param.type.jvmErasure to priceIndex
            }
        }
        // A response with null data gives an empty list.
        return response.data?.map { data ->
            val args = argsIndex.map { (type, index) ->
                val value: String? = data?.getOrNull(index)
                // Non-String parameters are parsed from the raw cell by Gson, while missing String
                // cells become "".
                if (type != String::class) {
                    gson.fromJson(value, type.java)
                } else {
                    value ?: ""
                }
            }
            // The arguments follow the constructor's parameter order, so the spread call lines
            // them up.
            constructor.call(*args.toTypedArray())
        }?.map {
            // toLongOrNull turns "1234" into 1234 but "" or non-numeric text into null.
            RepositoryCrossDown60MA(
                stockId = it.id,
                stockName = it.name,
                volume = it.volume.toLongOrNull()
            )
        } ?: emptyList()
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, getDataType())
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryCrossDown60MA>) {
        // Cached entries expire six hours after being written.
        cacheSource.putExpirable(cacheKey, data, getDataType(), 6L, TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.CrossDown60MA.getCacheKey(param)
    }

    /**
     * Reads and writes share this element type so the cached list decodes back to
     * RepositoryCrossDown60MA.
     */
    private fun getDataType() = ListOf(RepositoryCrossDown60MA::class.java)
}
