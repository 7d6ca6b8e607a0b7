/*
 * Loads one stock's CDP record for the trade date's pre value and pairs it with the stock id.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRequest
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate

internal suspend fun CustomGroupRealtimeChoiceViewModel.fetchCdpPair(
    stockId: String,
    date: UseCaseTradeDate
): Pair<String, RepositoryCDP?> {
    // getOrThrow rethrows a failed result, and an empty result list yields null.
    val cdp = cdpRepository.getData(CDPRequest(stockId, date.pre, 1)).getOrThrow().firstOrNull()
    return stockId to cdp
}
