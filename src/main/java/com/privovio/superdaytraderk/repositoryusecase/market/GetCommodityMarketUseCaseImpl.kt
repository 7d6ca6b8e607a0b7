/*
 * Narrows the StockStatusUseCase result to one commodity's market state by picking the status
 * whose stockId equals the requested id.
 */
package com.privovio.superdaytraderk.repositoryusecase.market

import com.privovio.publicfeature.stocktradestatus.State
import com.privovio.publicfeature.stocktradestatus.StockStatus
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase

class GetCommodityMarketUseCaseImpl(
    private val stockStatusUseCase: StockStatusUseCase
) : GetCommodityMarketUseCase {
    override suspend fun invoke(commodityId: String): Result<State.Market?> {
        val result = stockStatusUseCase(commodityId)
        return if (result.isSuccess) {
            // Succeeds with null when no status has that id or the matching status has no
            // State.Market.
            Result.success(result.getOrThrow().firstOrNull { it: StockStatus ->
                it.stockId == commodityId
            }?.firstOrNull(State.Market::class.java))
        } else {
            // A failed Result always holds an exception, so the original error passes through
            // unchanged.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
