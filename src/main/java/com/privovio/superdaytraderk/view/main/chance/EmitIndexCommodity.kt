/*
 * Streams index commodity data for twa00Id into the receiving collector when enabled. When
 * disabled, emptyFlow completes at once and emitAll emits nothing.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

private suspend fun FlowCollector<Any?>.emitIndexCommodity(
    viewModel: ChanceViewModel,
    enabled: Boolean,
) {
    val flow = if (enabled) {
        // Upstream use-case work runs on Dispatchers.IO through flowOn, the result is wrapped in
        // IndexCommodityFlow, and repeated equal values are dropped.
        IndexCommodityFlow(
            sourceFlow = viewModel.indexCommodityUseCase(idList = arrayOf(viewModel.twa00Id).toList())
                .flowOn(Dispatchers.IO),
            viewModel = viewModel
        )
            .distinctUntilChanged()
    } else {
        emptyFlow()
    }
    emitAll(flow)
}
