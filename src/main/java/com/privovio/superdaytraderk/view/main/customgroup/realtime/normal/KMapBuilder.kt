/*
 * Fetches history day K for all stock ids in parallel and gathers a map from stock id to list,
 * with null for each failed fetch.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async

internal class KMapBuilder(
    private val stockIds: List<String>,
    private val scope: CoroutineScope,
    private val model: CustomGroupRealtimeNormalViewModel,
) : suspend (Boolean?) -> Map<String, List<RepositoryHistoryDayK>?> {

    override suspend fun invoke(isOriginalK: Boolean?): Map<String, List<RepositoryHistoryDayK>?> {
        // Fetch every stock's day K in parallel
        return stockIds.map {
            // Each fetch runs in the given scope on the IO dispatcher. awaitAll throws if any of
            // them throws, and toMap keeps one entry for each duplicated id.
            scope.async(Dispatchers.IO) {
                HistoryDayKFetcher(it, isOriginalK, model).invoke()
            }
        }
            .awaitAll()
            .toMap()
    }
}
