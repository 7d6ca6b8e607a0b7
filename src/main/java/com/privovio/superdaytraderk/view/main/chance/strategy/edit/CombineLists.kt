/*
 * Joins the pair's two edit-item lists in order, first then second, and returns them paired with
 * the unchanged signal list.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import com.privovio.superdaytraderk.view.signal.SignalItem

fun combineLists(
    pair: Pair<List<ChanceStrategyEditItem>, List<ChanceStrategyEditItem>>,
    list: List<SignalItem>,
): Pair<List<ChanceStrategyEditItem>, List<SignalItem>> {
    val (editables, innerEt) = pair
    return editables + innerEt to list
}
