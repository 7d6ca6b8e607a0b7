/*
 * Loads a stock's daily K-line history from RealTimeAfterMarketWeb and turns it into
 * RepositoryHistoryDayK rows sorted by date. The column-based response is mapped onto
 * ResponseHistoryDayK by reflection and @SerializedName titles, then converted to doubles. The
 * overrides share the key built by getCacheKey and the list type from dataType, so cached reads
 * and writes use the same entry and shape for one day.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.day.history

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
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryDayKRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<HistoryDayKRequest, List<RepositoryHistoryDayK>>() {

    /**
     * Recreated on each access; the same element type is used for both cache reads and writes.
     */
    private val dataType
        get() = ListOf(RepositoryHistoryDayK::class.java)

    override suspend fun getDataFromService(param: HistoryDayKRequest): List<RepositoryHistoryDayK> {
        // isOrigin selects which query string and dtno are sent; both ask for dataSize rows of
        // stockId.
        val (paramStr, dtno) = if (param.isOrigin) {
            Pair(
                "AssignID=${param.stockId};DTMode=0;DTRange=${param.dataSize};DTOrder=1;MajorTable=M061;MTPeriod=0;",
                48366961L
            )
        } else {
            Pair(
                "AssignID=${param.stockId};DTMode=0;DTRange=${param.dataSize};DTOrder=1;MajorTable=M002;MTPeriod=0;",
                48366928L
            )
        }
        // getOrThrow makes a failed call surface as an exception from this method.
        val dtnoData = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(dtno, paramStr, "", "", 0L).getOrThrow()
        }
        // Used below as a lookup from column title to column position in each row.
        val titleMapping = dtnoData.getTitleIndexMapping()
        // isAccessible lets call() invoke the constructor even when it is not public.
        val dtnoConstructor = requireNotNull(ResponseHistoryDayK::class.primaryConstructor).also {
            it.isAccessible = true
        }
        val properties = ResponseHistoryDayK::class
            .memberProperties
            .associateBy { it.name }
        // Pair each constructor parameter with its column index in the response, found via @SerializedName
        val matchProperties =
            dtnoConstructor.parameters.mapNotNull { kParameter ->
                val propertyJavaField = properties[kParameter.name]?.javaField ?: return@mapNotNull null
                // A matched property without @SerializedName aborts the whole parse with
                // IllegalArgumentException.
                val sourceName = propertyJavaField
                    .annotations
                    .filterIsInstance(SerializedName::class.java)
                    .firstOrNull()
                    ?: throw IllegalArgumentException(
                        "Field ${propertyJavaField.name} not set the @SerializedName."
                    )

                // Tries the primary name, then each alternate in order; -1 means no column, so
                // getOrNull gives null for that argument.
                val orderIndex = titleMapping[sourceName.value]
                    ?: sourceName.alternate.firstNotNullOfOrNull {
                        titleMapping[it]
                    }
                    ?: -1
                kParameter.type.jvmErasure to orderIndex
            }
        return dtnoData
            .data
            ?.map { dts ->
                val arguments = matchProperties
                    .map { (type, index) ->
                        val data = dts?.getOrNull(index)
                        // String parameters get the raw cell text; any other type is parsed by
                        // Gson, e.g. "12.5" into a Double.
                        when (type) {
                            String::class -> data
                            else -> {
                                val value = gson.fromJson(data, type.java)
                                value
                            }
                        }
                    }
                // Arguments follow the constructor's parameter order because matchProperties was
                // built from its parameters.
                dtnoConstructor.call(*arguments.toTypedArray())
            }
            ?.mapNotNull {
                // Rows without a date are dropped.
                val dateString = it.yyyyMMdd ?: return@mapNotNull null
                RepositoryHistoryDayK(
                    yyyyMMdd = dateString,
                    open = it.open.toDoubleOrNaN(),
                    high = it.high.toDoubleOrNaN(),
                    low = it.low.toDoubleOrNaN(),
                    close = it.close.toDoubleOrNaN(),
                    priceChanged = it.priceChanged.toDoubleOrNaN(),
                    quoteChanged = it.quoteChanged.toDoubleOrNaN() / 100,
                    volume = it.volume.toDoubleOrNaN(),
                    dayTradeVolume = it.dayTradeVolume.toDoubleOrNaN(),
                    bollingerHigh = it.bollingerHigh.toDoubleOrNaN(),
                    bollingerLow = it.bollingerLow.toDoubleOrNaN()
                )
            }
            ?.sortedBy { it.yyyyMMdd }
            .orEmpty()
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = dataType
        )
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepositoryHistoryDayK>
    ) {
        // Cached lists expire one day after being written.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = dataType,
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }

    override fun getCacheKey(param: HistoryDayKRequest): String {
        // Fields are joined without separators, e.g. "2330", 100, true gives "2330100true".
        val fullId = param.run { "${stockId}${dataSize}${isOrigin}" }
        return CacheKey.HistoryDayK.getCacheKey(fullId)
    }
}
