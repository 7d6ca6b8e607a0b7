/*
 * Pairs the active sort strategy with the stock rows to display.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared

data class PickStockViewState(
    val sortStrategy: PickStockStrategy,
    val items: List<PickStockItem>
)
