/*
 * Passes index ids straight to MarketTickUseCase and returns its flow of MarketTick maps by index
 * id as is.
 */
package com.privovio.publicfeature.marketorder

import com.privovio.publicfeature.additionalinformation.markettick.MarketTick
import com.privovio.publicfeature.additionalinformation.markettick.MarketTickUseCase
import kotlinx.coroutines.flow.Flow

/**
 * The order statistics (委託) of the markets of indexes, by index id.
 */
interface GetMarketOrderUseCase {
    operator fun invoke(indexIds: List<String>): Flow<Map<String, MarketTick>>
}

class GetMarketOrderUseCaseImpl(
    private val marketTickUseCase: MarketTickUseCase,
) : GetMarketOrderUseCase {
    /**
     * No filtering, copying or error handling is added: the ids, emissions and failures are those
     * of marketTickUseCase.
     */
    override fun invoke(indexIds: List<String>): Flow<Map<String, MarketTick>> = marketTickUseCase(indexIds)
}
