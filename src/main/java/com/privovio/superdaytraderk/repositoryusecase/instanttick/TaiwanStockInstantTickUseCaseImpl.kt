/*
 * Splits the requested ids by market status, looked up once per collection and thrown on failure,
 * then subscribes each non-empty group to its own quote source and emits their merged maps.
 */
package com.privovio.superdaytraderk.repositoryusecase.instanttick

import com.privovio.publicfeature.instanttick.usecase.InstantTick
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stocktradestatus.State
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Quotes of Taiwan stocks: emerging stocks from their own source, every other market from the
 * regular one, routed by the stocks' market status as the unexecuted-order use case does.
 */
class TaiwanStockInstantTickUseCaseImpl(
    private val stockStatusUseCase: StockStatusUseCase,
    private val stockInstantTickUseCase: InstantTickUseCase,
    private val emergingInstantTickUseCase: InstantTickUseCase,
) : InstantTickUseCase {
    override fun invoke(stockIds: List<String>): Flow<Map<String, InstantTick>> = flow {
        val statuses = stockStatusUseCase(stockIds).getOrThrow()
        val emerging = statuses
            .filter { it.firstOrNull(State.Market::class.java) == State.Market.Tpex.EmergingStock }
            .map { it.stockId }
            .toSet()
        // An id with no status, or with a status of any market other than emerging stocks, goes to
        // otherIds.
        val (emergingIds, otherIds) = stockIds.partition { it in emerging }
        val sources = listOfNotNull(
            otherIds.takeIf { it.isNotEmpty() }?.let { stockInstantTickUseCase(it) },
            emergingIds.takeIf { it.isNotEmpty() }?.let { emergingInstantTickUseCase(it) }
        )
        // With no ids, one empty map is emitted; otherwise combine waits for every source's first
        // map, and on an id both sources report, the emerging source's entry wins.
        val merged = if (sources.isEmpty()) flowOf(emptyMap()) else combine(sources) { maps -> maps.reduce { a, b -> a + b } }
        merged.collect { emit(it) }
    }
}
