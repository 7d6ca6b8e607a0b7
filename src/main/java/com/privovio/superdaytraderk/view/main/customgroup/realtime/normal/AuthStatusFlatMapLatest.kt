/*
 * Builds the flow a collector receives for one membership state. For a VIP it merges nine source
 * flows through two nested combines; otherwise it emits nothing. Each emission reflects the latest
 * value of every source, so nothing is emitted until all nine sources have produced at least one
 * value.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class AuthStatusFlatMapLatest(
    private val tickMapFlow: Flow<Any?>,
    private val mediatorSignalsFlow: Flow<Any?>,
    private val kMapFlow: Flow<Any?>,
    private val model: CustomGroupRealtimeNormalViewModel,
    private val minuteMapFlow: Flow<Any?>,
    private val isPriceAvgEnabledFlow: Flow<Any?>,
    private val cdpMapFlow: Flow<Any?>,
    private val axisDisplayFlow: Flow<Any?>,
    private val axisBoundFlow: Flow<Any?>
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, isVIP: Boolean) {
        val flow = if (isVIP) {
            combine(
                combine(
                    tickMapFlow,
                    mediatorSignalsFlow,
                    kMapFlow,
                    model.getAuthStatusUseCase(),
                    C1FlowCombiner
                ),
                combine(
                    minuteMapFlow,
                    isPriceAvgEnabledFlow,
                    cdpMapFlow,
                    axisDisplayFlow,
                    axisBoundFlow,
                    C2FlowCombiner
                ),
                CombinedFlowTransform
            )
        } else {
            // A non-VIP collector gets a flow that completes at once, so emitAll returns without
            // emitting anything.
            emptyFlow()
        }
        collector.emitAll(flow)
    }
}
