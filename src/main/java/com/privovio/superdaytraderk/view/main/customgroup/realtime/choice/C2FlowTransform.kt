/*
 * Packs a minute-trade map together with the CDP flag, CDP map, axis display and axis bound into
 * one pair, so all five values can travel downstream as a single value.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay

private suspend fun c2FlowTransform(
    map: Map<String, List<MinuteTradeData>>,
    isCdpEnabled: Boolean,
    cdpMap: Map<String, RepositoryCDP?>,
    display: StockAxisDisplay?,
    bound: StockAxisBound?
): Pair<Map<String, List<MinuteTradeData>>, Quadruple<Boolean, Map<String, RepositoryCDP?>, StockAxisDisplay?, StockAxisBound?>> {
    // The map becomes the pair's first element, the other four keep their argument order inside
    // the Quadruple, and null display or bound values pass through as null.
    return map to Quadruple(isCdpEnabled, cdpMap, display, bound)
}
