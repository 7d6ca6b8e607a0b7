/*
 * Requests 30 CDP records for this stock, dated to the latest trade date, from cdpRepository, and
 * throws if the returned result holds a failure.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRequest
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate

suspend fun MinuteKViewModel.fetchCdps(latestTradeDate: UseCaseTradeDate) = cdpRepository.getData(
    CDPRequest(
        stockId = stockId,
        date = latestTradeDate.latest,
        dataCount = 30
    )
).getOrThrow()
