/*
 * Bundles the CDP flag, the price average flag, the axis display and the axis bound into one
 * Quadruple, so all four settings can travel through a flow as a single value.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay

object SettingsQuadrupleLambda {
    suspend operator fun invoke(
        isCdpEnable: Boolean,
        isPriceAvgEnable: Boolean,
        display: StockAxisDisplay,
        bound: StockAxisBound,
    ): Quadruple<Boolean, Boolean, StockAxisDisplay, StockAxisBound> {
        // The values keep the parameter order, so callers must read them back in that same order.
        return Quadruple(
            isCdpEnable,
            isPriceAvgEnable,
            display,
            bound
        )
    }
}
