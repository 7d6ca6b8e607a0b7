/*
 * Packs a stock id with its minute trade list into a pair, leaving both values unchanged.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData

fun pairMinuteTrades(
    stockId: String,
    list: List<MinuteTradeData>
): Pair<String, List<MinuteTradeData>> {
    return Pair(stockId, list)
}
