/*
 * Looks up a commodity's market State, wrapped in a Result.
 */
package com.privovio.superdaytraderk.repositoryusecase.market

import com.privovio.publicfeature.stocktradestatus.State

interface GetCommodityMarketUseCase {
    suspend fun invoke(commodityId: String): Result<State.Market?>
}
