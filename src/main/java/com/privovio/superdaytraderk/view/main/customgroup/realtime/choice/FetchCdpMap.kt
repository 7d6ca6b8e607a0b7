/*
 * Fetches CDP data for many stocks at once by running one async request per stock id on
 * Dispatchers.IO in the caller's scope. It then gathers the pairs into a map keyed by stock id. An
 * empty id list gives an empty map, and a duplicated id keeps the last pair.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun CustomGroupRealtimeChoiceViewModel.fetchCdpMap(
    stockIds: List<String>,
    date: UseCaseTradeDate,
    scope: CoroutineScope
): Map<String, RepositoryCDP?> =
    stockIds.map { stockId ->
        scope.async(Dispatchers.IO) { fetchCdpPair(stockId, date) }
    }.awaitAll().toMap()
