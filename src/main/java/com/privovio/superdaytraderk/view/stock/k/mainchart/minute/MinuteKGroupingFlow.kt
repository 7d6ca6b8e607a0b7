/*
 * A cold flow that wraps its upstream. Each collection subscribes to upstream again and sends
 * every emitted map through a new MinuteKGroupingCollector, so grouping happens once per emission.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.publicfeature.index.candlestick.IndexCandlestick
import com.privovio.publicfeature.index.commodity.IndexCommodity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The logic of grouping candlestick into [minute]-sized buckets counted from the open time.
 */
internal class MinuteKGroupingFlow(
    private val upstream: Flow<Map<String, List<IndexCandlestick>>>,
    private val indexCommodity: IndexCommodity,
    private val minute: Int
) : Flow<List<MinuteKViewModel.MediatorTwa00>> {
    override suspend fun collect(collector: FlowCollector<List<MinuteKViewModel.MediatorTwa00>>) {
        // The downstream collector is passed to the grouping collector, which emits only when the
        // map carries TWA00.
        upstream.collect(
            collector = MinuteKGroupingCollector(
                downstream = collector,
                indexCommodity = indexCommodity,
                minute = minute
            )
        )
    }
}
