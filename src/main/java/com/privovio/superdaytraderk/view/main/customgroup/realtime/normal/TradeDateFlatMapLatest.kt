/*
 * Supplies a collector with a flow for a set of stock ids. Each trade date, read on the IO
 * dispatcher, passes through CdpMapFlowMapper and then LatestTransform. The latest-operators drop
 * work for an older date once a newer one arrives.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class TradeDateFlatMapLatest(
    private val model: CustomGroupRealtimeNormalViewModel,
    private val scope: CoroutineScope
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, stockIds: List<String>) {
        // Without stocks there is nothing to load, so a single empty map is emitted
        val kFlow = if (stockIds.isEmpty()) flowOf(emptyMap())
        else model.tradeDateUseCase.getData()
            .flowOn(Dispatchers.IO)
            .mapLatest(
                CdpMapFlowMapper(stockIds, scope, model)
            )
            .transformLatest(
                LatestTransform(model)
            )
        // emitAll suspends until the chosen flow completes, so for a non-empty list this call
        // lasts as long as the trade date flow keeps emitting.
        collector.emitAll(kFlow)
    }
}
