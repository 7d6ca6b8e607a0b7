/*
 * Holds one category row: its id, shown name and selected state.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared

data class ChanceStrategyEditCategoryItem(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
