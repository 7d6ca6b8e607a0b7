/*
 * Selects the tab whose strategyId matches, else the first, and pairs it with all items.
 */
package com.privovio.superdaytraderk.view.main.chance

internal fun selectChanceTabItemState(
    strategyId: Int?,
    items: List<ChanceTabItem>,
): ChanceTabItemState {
    // An empty items list makes first() throw NoSuchElementException.
    val state = items.find { it.strategyId == strategyId } ?: items.first()
    return ChanceTabItemState(selected = state, all = items)
}
