package com.privovio.publicfeature.index.candlestick

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.targetInformationFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestick as IndexCandlestickInformation

/**
 * One minute of an index.
 */
data class IndexCandlestick(
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val timeInMillis: Long,
)

/**
 * The day's one-minute candles of indexes, by index id, in time order.
 */
class GetIndexCandlestickUseCase(
    private val repository: AdditionalInformationRepository,
) {
    operator fun invoke(indexIds: List<String>): Flow<Map<String, List<IndexCandlestick>>> {
        val ids = indexIds.distinct()
        if (ids.isEmpty()) return flowOf(emptyMap())
        return combine(ids.map { id -> candlesOf(id).map { id to it } }) { it.toMap() }
    }

    /**
     * The candles of the TAIEX (TWA00).
     */
    fun getTWA00List(): Flow<List<IndexCandlestick>> = invoke(listOf(TWA00)).map { it[TWA00].orEmpty() }

    private fun candlesOf(indexId: String): Flow<List<IndexCandlestick>> =
        repository.targetInformationFlow(IndexCandlestickInformation::class, indexId)
            .scan(sortedMapOf<Long, IndexCandlestickInformation>()) { byTime, candle ->
                if (candle.interval != 1L) return@scan byTime
                val known = byTime[candle.timeInMillis]
                if (known == null || candle.serialNumber >= known.serialNumber) {
                    sortedMapOf<Long, IndexCandlestickInformation>().apply { putAll(byTime); put(candle.timeInMillis, candle) }
                } else {
                    byTime
                }
            }
            .map { byTime ->
                byTime.values.map { IndexCandlestick(it.openPrice, it.highestPrice, it.lowestPrice, it.closePrice, it.timeInMillis) }
            }

    private companion object {
        const val TWA00 = "TWA00"
    }
}
