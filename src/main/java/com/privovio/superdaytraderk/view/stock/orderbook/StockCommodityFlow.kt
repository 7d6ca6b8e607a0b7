/*
 * Adapts a stream of commodity lists into single commodities for the view model's stock by
 * collecting upstream through CommodityFilter.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.commodity.usecase.StockCommodity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StockCommodityFlow(
    private val upstream: Flow<List<StockCommodity>>,
    private val viewModel: StockOrderBookViewModel
) : Flow<StockCommodity> {
    override suspend fun collect(collector: FlowCollector<StockCommodity>) {
        // Each call to collect starts a new collection of upstream.
        upstream.collect(CommodityFilter(collector, viewModel))
    }
}
