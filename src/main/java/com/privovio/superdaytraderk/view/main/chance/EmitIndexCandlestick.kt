/*
 * Streams index candlestick lists for twa00Id into the receiving collector when enabled. Otherwise
 * emptyFlow completes immediately, so emitAll returns and nothing is sent.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

private suspend fun FlowCollector<Any?>.emitIndexCandlestick(
    viewModel: ChanceViewModel,
    enabled: Boolean,
) {
    val indexCandlestickFlow = if (enabled) {
        // The use case runs upstream on Dispatchers.IO through flowOn. IndexCandlestickFlow wraps
        // it with the view model, and distinctUntilChanged drops a value equal to the previous
        // one.
        IndexCandlestickFlow(
            sourceFlow = viewModel.indexCandlestickUseCase(
                idList = arrayOf(viewModel.twa00Id).toList()
            )
                .flowOn(Dispatchers.IO),
            viewModel = viewModel
        )
            .distinctUntilChanged()
    } else {
        emptyFlow()
    }
    emitAll(indexCandlestickFlow)
}
