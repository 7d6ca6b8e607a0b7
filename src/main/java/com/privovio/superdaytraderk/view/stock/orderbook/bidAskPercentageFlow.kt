/*
 * Turns this stock's price-statistic stream into a stream of bid/ask percentages, reading the
 * source on the IO dispatcher and computing on Default.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.superdaytraderk.view.stock.orderbook.bidaskpercentage.BidAskPercentage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * Flow bid ask percentage
 */
internal fun StockOrderBookViewModel.bidAskPercentageFlow(): Flow<BidAskPercentage> {
    return priceStatisticUseCase.invoke(stockId)
        .asFlow()
        .flowOn(Dispatchers.IO)
        .mapLatest { priceStats ->
            calculateBidAskPercentage(priceStats)
        }
        .flowOn(Dispatchers.Default)
}
