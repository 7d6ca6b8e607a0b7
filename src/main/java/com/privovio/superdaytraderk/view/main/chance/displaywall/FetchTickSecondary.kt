/*
 * Does the same getTick call as the primary variant, returning the stock id with its nullable
 * tick.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick

suspend fun collectTickSecondary(vm: ChanceDisplayWallViewModel,sid:String): Pair<String, DayTradeKTick?> = Pair(sid,vm.getTick(sid))
