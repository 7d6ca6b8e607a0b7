/*
 * A cold flow that, on each collect, collects the source maps through IndexTwa00Filter, so the
 * collector receives only each map's TWA00 entry.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.publicfeature.index.commodity.IndexCommodity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IndexCommodityFlow(
    private val source: Flow<Map<String, IndexCommodity>>
) : Flow<IndexCommodity> {

    override suspend fun collect(collector: FlowCollector<IndexCommodity>) {
        source.collect(
            collector = IndexTwa00Filter(
                collector = collector
            )
        )
    }
}
