/*
 * Holds one custom group option: its id, name and selected state.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared

data class ChanceStrategyEditCustomGroupItem(
    val id: String,
    val name: String,
    val isSelected: Boolean,
)
