/*
 * Sends the downstream collector the current order data for this stock. When logged in, unexecuted
 * orders and commodity data are each read on IO and merged into a BidAskOrder through
 * toBidAskOrder on Default. When logged out, a single null is sent instead.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.reactive.asFlow

/**
 * 處理 [BidAskOrder]
 *
 * @param collector 下游收集器
 * @param isLogin 是否登入
 * @param stockCategory 股票類別
 */
internal suspend fun StockOrderBookViewModel.emitBidAskOrderFlow(
    collector: FlowCollector<Any?>,
    isLogin: Boolean,
    stockCategory: StockCategory
) {

    val emitAllFlow = if (isLogin) {
        val unexecutedOrder = unexecutedOrderUseCase.invoke(listOf(stockId))
            .asFlow()
            .flowOn(Dispatchers.IO)

        val commodityResult = stockCommodityUseCase(listOf(stockId))
            .flowOn(Dispatchers.IO)

        val unexecutedFlow = UnexecutedOrderFlow(unexecutedOrder, this)
        val commodityFlow = StockCommodityFlow(commodityResult, this)

        // combine emits only once both sources have produced a value, then again whenever either
        // changes, pairing it with the other's latest value.
        val combinedFlow = unexecutedFlow.combine(commodityFlow) { order, commodity -> toBidAskOrder(order, commodity, stockCategory) }
        combinedFlow.flowOn(Dispatchers.Default)
    } else {
        flowOf(null)
    }
    collector.emitAll(emitAllFlow)
}
