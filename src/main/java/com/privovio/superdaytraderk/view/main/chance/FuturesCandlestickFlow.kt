/*
 * Makes a cold Flow that forwards a source flow of futures candlestick lists. Each collect starts
 * a new collection of sourceFlow, and every upstream value goes through a
 * FuturesCandlestickCollector that wraps the downstream collector together with the view model.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.futures.candlestick.FuturesCandlestick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FuturesCandlestickFlow(
    private val sourceFlow: Flow<List<FuturesCandlestick>>,
    private val viewModel: ChanceViewModel,
) : Flow<List<FuturesCandlestick>> {
    override suspend fun collect(collector: FlowCollector<List<FuturesCandlestick>>) {
        sourceFlow.collect(
            FuturesCandlestickCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
