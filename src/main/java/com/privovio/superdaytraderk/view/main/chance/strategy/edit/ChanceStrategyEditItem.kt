/*
 * One row: id keys diffing, name is shown, flag picks text color.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

data class ChanceStrategyEditItem(
    val id: String,
    val name: String,
    val isBelongPickStock: Boolean
)
