/*
 * Turns a stream of unexecuted-order lists into the order for the view model's stock by collecting
 * upstream through ActiveOrderFilter each time it is collected.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnexecutedOrderFlow(
    private val upstream: Flow<List<UnexecutedOrder>>,
    private val viewModel: StockOrderBookViewModel
) : Flow<UnexecutedOrder> {
    override suspend fun collect(collector: FlowCollector<UnexecutedOrder>) {
        // Lists without a matching order produce no emission.
        upstream.collect(ActiveOrderFilter(collector, viewModel))
    }
}
