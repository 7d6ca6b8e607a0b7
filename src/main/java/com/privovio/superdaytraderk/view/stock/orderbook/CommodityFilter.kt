/*
 * Forwards the first commodity in each emitted list whose stockId equals the view model's stockId.
 * The stockId is read again on every emission rather than captured once.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.commodity.usecase.StockCommodity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 從全量行情中過濾出當前股票。
 */
internal class CommodityFilter(
    private val collector: FlowCollector<StockCommodity>,
    private val viewModel: StockOrderBookViewModel
) : FlowCollector<List<StockCommodity>> {
    override suspend fun emit(value: List<StockCommodity>) {
        val commodity = value.find { it.stockId == viewModel.stockId }
        // Lists with no matching commodity emit nothing.
        commodity ?: return

        collector.emit(commodity)
    }
}
