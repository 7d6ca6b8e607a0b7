/*
 * Forwards mediator signals for a group of stock IDs. The custom-group signal use case runs on IO,
 * and MediatorSignalBuilder, created with the same stock IDs, turns each value it emits into
 * mediator signals. With no stock IDs it emits one empty list instead.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * 有 signal 就提供真實訊號,沒有的話就傳送[emptyList]
 *
 * @property model CustomGroupRealtimeNormalViewModel
 */
class MediatorSignalFlatMapper(
    private val model: CustomGroupRealtimeNormalViewModel
) {
    /**
     * 有 signal 就提供真實訊號,沒有的話就傳送[emptyList]
     *
     * @param flowTriple Pair<List<String>, List<String>>
     */
    suspend fun emit(
        flowCollector: FlowCollector<Any?>,
        flowTriple: Pair<List<String>, List<String>>,
    ) {
        // The pair holds stock IDs first and signals second; swapping them would send the wrong
        // lists to the use case.
        val (normalStockIds, signals) = flowTriple
        flowCollector.emitAll(
            if (normalStockIds.isEmpty()) {
                // Only an empty stock ID list short-circuits; an empty signals list is still
                // passed to the use case.
                flowOf(emptyList<CustomGroupRealtimeNormalViewModel.MediatorSignal>())
            } else {
                // mapLatest abandons building for a use-case value once a newer one arrives.
                model
                    .customGroupSignalUseCase.invoke(normalStockIds, signals)
                    .flowOn(Dispatchers.IO)
                    .mapLatest { flow ->
                        MediatorSignalBuilder(normalStockIds)(flow)
                    }
            }
        )
    }
}
