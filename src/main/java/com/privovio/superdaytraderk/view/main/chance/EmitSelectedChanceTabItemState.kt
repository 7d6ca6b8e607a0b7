/*
 * Emits a ChanceTabItemState each time selectedStrategyIdFlow produces a strategy id, built from
 * the fixed items list.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

internal suspend fun FlowCollector<ChanceTabItemState>.emitSelectedChanceTabItemState(
    viewModel: ChanceViewModel,
    items: List<ChanceTabItem>,
) {
    // mapLatest cancels an unfinished mapping when a newer id arrives; emitAll suspends until the
    // source completes.
    val flow = viewModel.selectedStrategyIdFlow.mapLatest {
        selectChanceTabItemState(
            strategyId = it,
            items = items
        )
    }
    emitAll(flow)
}
