/*
 * Loads a dated list of Bollinger-weak stocks from a table service, turns each returned row into a
 * ResponseBollingerWeak by matching column titles to @SerializedName values through reflection,
 * and maps those rows to RepositoryBollingerWeak models. getCacheKey derives a key from the date
 * parameter, and getCachedData and setCacheData read and write the list as an expirable cache
 * entry.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak

import com.privovio.backend2.base.extension.titleIndexMapping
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

/**
 * 開布林帶弱勢選股
 */
class BollingerWeakRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryBollingerWeak>>() {

    /**
     * The param string is inserted unchanged as the AssignDate value of the query options.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryBollingerWeak> {
        val apiResponse = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28435720L,
                "OrderFlds=8|D;SPMode=0;HideDTField=0;DTMode=1;" +
                    "AssignDate=$param;",
                "",
                "",
                0L
            )
        }
        val data = apiResponse.getOrThrow()
        val titleIndexMapping = data.titleIndexMapping
        val responseClass = ResponseBollingerWeak::class
        val constructor = requireNotNull(responseClass.primaryConstructor)
        // Setting isAccessible lets constructor.call below invoke the primary constructor whatever
        // its visibility.
        constructor.isAccessible = true
        val propertyMap = responseClass.memberProperties.associateBy { it.name }
        // Pair each constructor parameter with its type and the column index named by @SerializedName
        val typeIndexPairs = constructor.parameters.mapNotNull { parameter ->
            val property = propertyMap[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null
            // A matched field without @SerializedName stops the whole load with an
            // IllegalArgumentException naming the field.
            val serializedName = requireNotNull(
                field.annotations.filterIsInstance<SerializedName>().firstOrNull()
            ) {
                "Field ${field.name} not set the @SerializedName."
            }
            // The primary name is tried first, then each alternate in order. If no title matches,
            // the index is -1, so row?.getOrNull(-1) below yields null.
            val index = titleIndexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                ?: -1
            // Pairs keep constructor parameter order, which lets the args built from them be
            // passed positionally to constructor.call.
            parameter.type.jvmErasure to index
        }
        val responses = data.data?.map { row ->
            val args = typeIndexPairs.map { (type, index) ->
                val value = row?.getOrNull(index)
                // String parameters take the raw cell, and a missing cell becomes "". Any other
                // parameter type is parsed from the cell text by Gson.
                if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
            }
            constructor.call(*args.toTypedArray())
        }.orEmpty()
        // diff and range arrive as text and are converted to Double only at this step.
        return responses
            .map {
                RepositoryBollingerWeak(
                    stockId = it.id,
                    stockName = it.name,
                    diff = it.diff.toDoubleOrNaN(),
                    range = it.range.toDoubleOrNaN()
                )
            }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, ListOf(RepositoryBollingerWeak::class.java))
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepositoryBollingerWeak>
    ) {
        // The ListOf type here matches the one in getCachedData, so a list stored here reads back
        // as RepositoryBollingerWeak entries. Each entry expires after 6 hours.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepositoryBollingerWeak::class.java),
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.BollingerWeak.getCacheKey(param)
    }
}
