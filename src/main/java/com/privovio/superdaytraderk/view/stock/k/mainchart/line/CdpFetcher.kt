/*
 * Loads CDP records for the view model's stock on the latest trade date, using the view model's
 * CDP repository.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRequest
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate

internal class CdpFetcher(private val model: LineKViewModel) {

    suspend operator fun invoke(tradeDate: UseCaseTradeDate): List<RepositoryCDP> {
        val repository: CDPRepository = model.cdpRepository
        // Requests five records; getOrThrow turns a failed result into an exception for the caller
        // instead of an empty list.
        return repository.getData(
            CDPRequest(
                stockId = model.stockId,
                date = tradeDate.latest,
                dataCount = 5
            )
        ).getOrThrow()
    }
}
