/*
 * Loads the history day K for one stock and returns it paired with that stock id, so a caller
 * running many of these can rebuild a map keyed by stock.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRequest
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK

internal class HistoryDayKFetcher(
    private val stockId: String,
    private val isOriginalK: Boolean?,
    private val model: CustomGroupRealtimeNormalViewModel
) : suspend () -> Pair<String, List<RepositoryHistoryDayK>?> {

    override suspend fun invoke(): Pair<String, List<RepositoryHistoryDayK>?> {
        // A null isOriginalK is sent as false.
        val request = HistoryDayKRequest(
            stockId,
            60,
            isOriginalK ?: false
        )
        val kList = model.historyDayKRepository.getData(request)
        // A failed request maps the stock to null
        return stockId to kList.getOrNull()
    }
}
