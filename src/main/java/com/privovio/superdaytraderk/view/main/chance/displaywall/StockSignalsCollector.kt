/*
 * Loads the signals for every stock ID concurrently, with one async task per ID on the given
 * scope, waits for all of them, and emits the concatenated results as a single list.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignals
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects stock signals for multiple stock IDs concurrently and flattens the results
 */
internal class StockSignalsCollector(
    private val signals: StocksSignals,
    private val scope: CoroutineScope,
    private val viewModel: ChanceDisplayWallViewModel
) : suspend (FlowCollector<List<DayTradeFlowWallSignal>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<DayTradeFlowWallSignal>>
    ) {
        // The tasks start immediately on the injected scope, and awaitAll returns results in stock
        // ID order, not in completion order.
        val deferredList = signals.stockIds.map { stockId ->
            scope.async {
                loadStockSignals(viewModel, signals, stockId)
            }
        }

        // Wait for all async operations and flatten results
        val results = deferredList.awaitAll()
        val flattenedList = results.flatten()

        // There is one emission per invocation. If any load fails, awaitAll throws and nothing is
        // emitted.
        collector.emit(flattenedList)
    }
}
