/*
 * Chooses the source of grouped TWA00 data for a collector. When enabled, it streams the index
 * candlestick use case through MinuteKGroupingFlow. Otherwise it emits a single empty list and
 * completes.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.publicfeature.index.commodity.IndexCommodity
import com.privovio.superdaytraderk.internal.Index
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * 大盤 flow: emits the TWA00 candlesticks grouped by [MinuteKGroupingFlow] when [enable] is true,
 * otherwise an empty list.
 */
internal suspend fun FlowCollector<List<MinuteKViewModel.MediatorTwa00>>.emitMinuteKTwa(
    enable: Boolean,
    model: MinuteKViewModel,
    indexCommodity: IndexCommodity,
    minute: Int
) = if (enable) {
    // Only TWA00 is requested. flowOn moves the use-case work upstream onto the IO dispatcher,
    // while grouping runs in the collector's context.
    model.getIndexCandlestickUseCase.invoke(listOf(Index.TWA00.id))
        .flowOn(Dispatchers.IO)
        .let { upstream ->
            MinuteKGroupingFlow(
                upstream = upstream,
                indexCommodity = indexCommodity,
                minute = minute
            )
        }
        .let { map -> emitAll(map) }
} else {
    emitAll(flowOf(emptyList()))
}
