package com.privovio.publicfeature.index.candlestick

import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestickUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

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
interface GetIndexCandlestickUseCase {
    operator fun invoke(indexIds: List<String>): Flow<Map<String, List<IndexCandlestick>>>

    /**
     * The candles of the TAIEX (TWA00).
     */
    fun getTWA00List(): Flow<List<IndexCandlestick>> = invoke(listOf("TWA00")).map { it["TWA00"].orEmpty() }
}

class GetIndexCandlestickUseCaseImpl(
    private val indexCandlestickUseCase: IndexCandlestickUseCase,
) : GetIndexCandlestickUseCase {
    override fun invoke(indexIds: List<String>): Flow<Map<String, List<IndexCandlestick>>> =
        indexCandlestickUseCase(indexIds).map { byIndex ->
            byIndex.mapValues { (_, candles) ->
                candles.map { IndexCandlestick(it.openPrice, it.highestPrice, it.lowestPrice, it.closePrice, it.timeInMillis) }
            }
        }
}
