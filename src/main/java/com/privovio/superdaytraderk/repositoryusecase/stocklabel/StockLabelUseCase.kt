/*
 * Loads stock labels from the repository on the IO dispatcher, rethrowing a failed result, and
 * converts each record's three flags into use-case states. The single-stock lookup reuses this
 * full list.
 */
package com.privovio.superdaytraderk.repositoryusecase.stocklabel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StockLabelUseCase(
    private val stockLabelRepository: StockLabelRepository
) {

    suspend fun getData(stockId: String): UseCaseStockLabel? {
        // Fetches and maps the whole list on every call, then returns the first entry with an
        // equal stockId, or null if none matches.
        return getData().firstOrNull { it.stockId == stockId }
    }

    suspend fun getData(): List<UseCaseStockLabel> {
        return withContext(Dispatchers.IO) {
            stockLabelRepository.getData()
        }
            .getOrThrow()
            .map { repositoryStockLabel ->
                val tradeState = when (repositoryStockLabel.label1) {
                    true -> UseCaseStockLabel.TradeState.UnTrade
                    false -> UseCaseStockLabel.TradeState.UnSellTrade
                    null -> UseCaseStockLabel.TradeState.None
                }
                val marginState = when (repositoryStockLabel.label2) {
                    true -> UseCaseStockLabel.MarginState.UnMargin
                    false -> UseCaseStockLabel.MarginState.UnStayMargin
                    null -> UseCaseStockLabel.MarginState.None
                }
                UseCaseStockLabel(
                    stockId = repositoryStockLabel.stockId,
                    tradeState = tradeState,
                    marginState = marginState,
                    isFinancing = repositoryStockLabel.label3
                )
            }
    }
}
