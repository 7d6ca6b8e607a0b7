/*
 * Wraps a flow of maps as a flow of TWA00 point lists; each collect collects the upstream once
 * through a new TwaMappingCollector, so the flow stays cold.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKViewModel.MediatorTwa00
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TwaMappingFlow(private val flow: Flow<Map<*, *>>) : Flow<List<MediatorTwa00>> {
    override suspend fun collect(collector: FlowCollector<List<MediatorTwa00>>) {
        flow.collect(TwaMappingCollector(collector))
    }
}
