/*
 * Streams futures candlestick lists for txf1Id into the receiving collector when enabled.
 * Otherwise emptyFlow completes at once, so emitAll returns without emitting.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

private suspend fun FlowCollector<Any?>.emitFuturesCandlestick(
    viewModel: ChanceViewModel,
    enabled: Boolean,
) {
    val flow = if (enabled) {
        // The use case runs upstream on Dispatchers.IO through flowOn. FuturesCandlestickFlow
        // wraps it with the view model, and distinctUntilChanged drops a list equal to the one
        // before it.
        FuturesCandlestickFlow(
            sourceFlow = viewModel.futuresCandlestickUseCase(
                idList = arrayOf(viewModel.txf1Id).toList()
            )
                .flowOn(Dispatchers.IO),
            viewModel = viewModel
        )
            .distinctUntilChanged()
    } else {
        emptyFlow()
    }
    emitAll(flow)
}
