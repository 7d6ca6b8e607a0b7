/*
 * Turns the two shared lists into edit items, keeping only selected entries and splitting them
 * into pick-stock items and custom-group items. Both sources map onto the same item type.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditCustomGroupItem
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditPickStockItem

internal suspend fun chanceStrategyEditIdItemsCombiner(
    pickStocksFlow : List<ChanceStrategyEditPickStockItem>,
    customsFlow : List<ChanceStrategyEditCustomGroupItem>
): Pair<List<ChanceStrategyEditItem>, List<ChanceStrategyEditItem>> {
    // Each selected pick-stock category becomes an item built from its category key and display
    // text, with the flag true. Input order is kept.
    val pickStocks = pickStocksFlow.filter { it.isSelected }.map { stock ->
        ChanceStrategyEditItem(
            stock.category.key,
            stock.category.display,
            true
        )
    }

    // Each selected custom group uses its id and name, with the flag false, so the flag tells the
    // two sources apart.
    val customs = customsFlow.filter { it.isSelected }.map { stock ->
        ChanceStrategyEditItem(
            stock.id,
            stock.name,
            false
        )
    }
    // Pick-stock items come first in the pair. An empty selection gives an empty list in its slot.
    return pickStocks to customs
}
