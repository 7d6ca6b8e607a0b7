/*
 * Does the same getQuarterK call as the primary variant, returning the stock id with its nullable
 * history list.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK

suspend fun collectQuarterKSecondary(vm:ChanceDisplayWallViewModel, sid:String): Pair<String, List<RepositoryHistoryDayK>?> = Pair(sid, vm.getQuarterK(sid))
