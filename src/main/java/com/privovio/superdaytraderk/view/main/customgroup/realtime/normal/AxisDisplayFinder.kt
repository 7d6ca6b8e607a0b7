/*
 * Resolves a stock's axis display through StockAxisDisplay.findByKeyOrDefault, callable as
 * AxisDisplayFinder(stockId) in coroutines.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay

internal object AxisDisplayFinder {
    suspend operator fun invoke(stockId: String): StockAxisDisplay {
        return StockAxisDisplay.findByKeyOrDefault(stockId)
    }
}
