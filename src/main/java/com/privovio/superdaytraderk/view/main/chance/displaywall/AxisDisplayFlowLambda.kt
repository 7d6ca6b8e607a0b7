/*
 * Resolves a possibly null axis display key to a StockAxisDisplay, with StockAxisDisplay choosing
 * the fallback.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay

class AxisDisplayFlowLambda {
    suspend operator fun invoke(axisDisplayKey: String?): StockAxisDisplay {
        return StockAxisDisplay.findByKeyOrDefault(axisDisplayKey)
    }
}
