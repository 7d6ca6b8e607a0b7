/*
 * Builds a 60-entry history request for one stock and returns the stock id paired with the
 * repository result, or null when the result is a failure.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRequest
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK

//抓取單一股票的歷史日K，失敗時為 null
suspend fun fetchStockHistory(
    model: CustomGroupRealtimeChoiceViewModel,
    stockId: String,
    isOriginalK: Boolean?
): Pair<String, List<RepositoryHistoryDayK>?> {
    val historyDayKRequest = HistoryDayKRequest(
        stockId = stockId,
        dataSize = 60,
        isOrigin = isOriginalK ?: false
    )

    return stockId to model.historyDayKRepository.getData(historyDayKRequest).getOrNull()
}
