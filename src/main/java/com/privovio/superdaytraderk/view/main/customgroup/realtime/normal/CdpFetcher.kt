/*
 * Fetches the CDP record for one stock from the view model's repository, using a request built
 * from the stock id, the trade date's pre value and 1, and pairs the result with the stock id.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRequest
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate

internal class CdpFetcher(
    private val model: CustomGroupRealtimeNormalViewModel,
    private val stockId: String,
    private val date: UseCaseTradeDate
) {
    suspend fun fetch(): Pair<String, RepositoryCDP?> {
        //拿到股票CDP資料
        val cdp =
            model.cdpRepository.getData(
                CDPRequest(
                    stockId,
                    date.pre,
                    1
                )
            ).getOrThrow().firstOrNull()
        // A failed request is rethrown by getOrThrow before this point, while an empty result list
        // gives null here, so callers must handle a stock without a CDP record.
        return stockId to cdp
    }
}
