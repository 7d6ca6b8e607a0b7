/*
 * Fetches history for every stock id concurrently on Dispatchers.IO within the given scope, then
 * collects the id-to-history pairs into a map.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun fetchHistoryByStock(
    stockIds: List<String>,
    scope: CoroutineScope,
    model: CustomGroupRealtimeChoiceViewModel,
    isOriginalK: Boolean?
): Map<String, List<RepositoryHistoryDayK>?> {
    return stockIds.map { stockId ->
        scope.async(Dispatchers.IO) {
            fetchStockHistory(model, stockId, isOriginalK)
        }
    }.awaitAll().toMap()
}
