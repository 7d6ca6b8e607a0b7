/*
 * Narrows each emitted list of unexecuted orders to the first one whose stockId matches the view
 * model's current stockId, and forwards only that order downstream.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder

import kotlinx.coroutines.flow.FlowCollector

/**
 * 從全量未成交單中找出當前股票的委託。
 */
internal class ActiveOrderFilter(
    private val collector: FlowCollector<UnexecutedOrder>,
    private val viewModel: StockOrderBookViewModel
) : FlowCollector<List<UnexecutedOrder>> {
    override suspend fun emit(value: List<UnexecutedOrder>) {
        val order = value.find { it.stockId == viewModel.stockId }
        // When nothing matches, including for an empty list, nothing is emitted downstream.
        order ?: return
        collector.emit(order)
    }
}
