/*
 * Emits the deal list for the order book: trade history for the view model's stock, mapped to
 * ViewDeal lists, or nothing when invalid.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * 產生成交明細flow
 *
 * @param isValid true需要重新產生成交明細flow、false給空的flow且關閉原本flow連線
 * @param viewModel 取得需要的Data
 * @param category 選取的商品類型
 */
suspend fun FlowCollector<List<ViewDeal>?>.emitDealList(
    isValid: Boolean,
    viewModel: StockOrderBookViewModel,
    category: StockCategory
) {
    val tradeHistoryFlow = if (isValid) {
        // mapLatest cancels an unfinished mapping when newer history arrives; the upstream runs on
        // IO and the mapping runs on Default.
        viewModel.tradeHistoryUseCase(stockId = viewModel.stockId).asFlow()
            .flowOn(Dispatchers.IO)
            .mapLatest(tradeHistoryMapper(viewModel, category))
            .flowOn(Dispatchers.Default)
    } else {
        flowOf<List<ViewDeal>?>(null)
        // An empty flow makes emitAll return at once without emitting anything.
        emptyFlow<List<ViewDeal>?>()
    }
    emitAll(flow = tradeHistoryFlow)
}
