/*
 * When the flag is true, streams the commodity list for the TWA00 index, running upstream on the
 * IO dispatcher, and forwards each distinct list to the collector. When the flag is false, it
 * forwards nothing.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.publicfeature.index.commodity.IndexCommodity
import com.privovio.superdaytraderk.internal.Index
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Suppress("UNCHECKED_CAST")
private suspend fun MinuteKViewModel.collectIndexCommodity(
    collector: FlowCollector<Any?>,
    it: Boolean
) {
    val indexFlow: Flow<List<IndexCommodity>> = if (it) {
        // getOrThrow rethrows the exception from a failed result, which ends the flow and
        // propagates out of emitAll.
        indexCommodityUseCase(indexIds = listOf(Index.TWA00.id)).flowOn(Dispatchers.IO)
            .map { result ->
                result.getOrThrow()
            }
            .distinctUntilChanged()
    } else {
        // emptyFlow completes without emitting, so emitAll returns immediately.
        emptyFlow()
    }

    collector.emitAll(indexFlow)
}
