/*
 * Pairs a stock id with getMinuteK's trade list for it, so each result keeps its id; the list may
 * be null.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData

suspend fun collectMinuteKPrimary(vm: ChanceDisplayWallViewModel, sid:String): Pair<String, List<MinuteTradeData>?> = Pair(sid,vm.getMinuteK(sid))
