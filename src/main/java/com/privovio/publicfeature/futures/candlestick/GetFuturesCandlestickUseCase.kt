/*
 * Narrows FuturesCandlestickUseCase to one futures id and reduces each candle to its time and
 * close price.
 */
package com.privovio.publicfeature.futures.candlestick

import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestickUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The day's one-minute closes of a futures: (minute time in millis, close), in time order.
 */
interface GetFuturesCandlestickUseCase {
    operator fun invoke(futuresId: String): Flow<List<Pair<Long, Double>>>
}

class GetFuturesCandlestickUseCaseImpl(
    private val futuresCandlestickUseCase: FuturesCandlestickUseCase,
) : GetFuturesCandlestickUseCase {
    /**
     * An upstream map without the id becomes an empty list instead of being skipped, so every
     * upstream update yields a list.
     */
    override fun invoke(futuresId: String): Flow<List<Pair<Long, Double>>> =
        futuresCandlestickUseCase(listOf(futuresId)).map { byFutures ->
            byFutures[futuresId].orEmpty().map { it.timeInMillis to it.closePrice }
        }
}
