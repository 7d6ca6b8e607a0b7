/*
 * Pairs a stock id with the view model's Cdp for it, which may be null.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.view.stock.k.data.Cdp

suspend fun collectCdp(vm: ChanceDisplayWallViewModel, sid: String): Pair<String, Cdp?> = Pair(sid, vm.getCDP(sid))
