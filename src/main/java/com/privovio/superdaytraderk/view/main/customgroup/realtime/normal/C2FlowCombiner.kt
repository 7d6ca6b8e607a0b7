/*
 * Packs the per-stock minute-trade map with the CDP switch, the CDP map and the axis display and
 * bound settings into one Pair, so a combine step can pass them on as a single value.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay

internal object C2FlowCombiner {
    suspend operator fun invoke(
        map: Map<String, List<MinuteTradeData>>,
        isCdpEnabled: Boolean,
        cdpMap: Map<String, RepositoryCDP>,
        display: StockAxisDisplay,
        bound: StockAxisBound
    ): Pair<Map<String, List<MinuteTradeData>>, Quadruple<Boolean, Map<String, RepositoryCDP>, StockAxisDisplay, StockAxisBound>> {
        // The map is returned unchanged as the first element, and the other four arguments go into
        // the Quadruple in the order they were passed.
        return map to Quadruple(
            isCdpEnabled,
            cdpMap,
            display,
            bound
        )
    }
}
