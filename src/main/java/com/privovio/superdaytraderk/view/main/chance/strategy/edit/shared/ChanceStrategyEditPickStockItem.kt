/*
 * Pairs a PickStockCategory with whether it is currently selected.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared

import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory

data class ChanceStrategyEditPickStockItem(
    val category: PickStockCategory,
    val isSelected: Boolean
)
