/*
 * Pushes a tab item state into the view model's _tabItemState through a suspending emit.
 */
package com.privovio.superdaytraderk.view.main.chance

/**
 * Publish [ChanceTabItemState] to [ChanceViewModel._tabItemState]
 */
private suspend fun ChanceViewModel.publishTabItemState(state: ChanceTabItemState) {
    _tabItemState.emit(state)
}
