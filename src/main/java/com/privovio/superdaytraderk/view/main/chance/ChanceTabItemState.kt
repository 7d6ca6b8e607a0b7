/*
 * Pairs the selected chance tab with the full list of tabs.
 */
package com.privovio.superdaytraderk.view.main.chance

data class ChanceTabItemState(
    val selected: ChanceTabItem,
    val all: List<ChanceTabItem>,
) {
    /**
     * Null when no tab in all has the selected tab's strategyId; otherwise the first match wins.
     */
    val selectedIndex: Int?
        get() = all.indexOfFirst { it.strategyId == selected.strategyId }
            .let { if (it == -1) null else it }
}
