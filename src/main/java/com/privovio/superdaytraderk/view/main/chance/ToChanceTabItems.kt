/*
 * Converts stored strategies into tab items, with ChanceTabItem.defaults first and then one item
 * per strategy in list order.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.datastore.chancestrategy.DataStoreChanceStrategy
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition

internal fun List<DataStoreChanceStrategy>.toChanceTabItems(): List<ChanceTabItem> {
    // Duplicate strategy ids stay as separate items; an empty receiver yields only the defaults.
    return ChanceTabItem.defaults + map { strategy ->
        ChanceTabItem(
            strategyId = strategy.id,
            strategyName = strategy.name,
            strategyPosition = StrategyPosition.findByKeyOrDefault(key = strategy.positionKey)
        )
    }
}
