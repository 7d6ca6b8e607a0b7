/*
 * Forwards instant tick maps into a collector, and emits one empty map when no channel is
 * requested.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

private suspend fun CustomGroupRealtimeChoiceViewModel.emitInstantTicks(
    collector: FlowCollector<Map<String, *>>,
    channels: List<String>
) {
    // With no channels, the use case is never called and the collector receives exactly one empty
    // map.
    val flow: Flow<Map<String, *>> = if (channels.isEmpty()) {
        flowOf(emptyMap<String, Any?>())
    } else {
        instantTickUseCase(channels).flowOn(Dispatchers.IO)
    }
    // Suspends until the chosen flow completes.
    collector.emitAll(flow)
}
