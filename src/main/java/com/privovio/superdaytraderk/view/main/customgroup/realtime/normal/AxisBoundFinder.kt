/*
 * Resolves a stock's axis bound through StockAxisBound.findByKeyOrDefault, callable as
 * AxisBoundFinder(stockId) in coroutines.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound

internal object AxisBoundFinder {
    suspend operator fun invoke(stockId: String): StockAxisBound {
        return StockAxisBound.findByKeyOrDefault(stockId)
    }
}
