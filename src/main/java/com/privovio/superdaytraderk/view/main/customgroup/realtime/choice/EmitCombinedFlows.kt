/*
 * Re-emits a merged stream of the realtime choice data only while the boolean gate is true. Tick,
 * mediator, K and trial flows are joined in one group, and minute, average-price, CDP and axis
 * flows in another. outerCombiner then joins the two group results.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

@FlowPreview
private suspend fun FlowCollector<Any?>.emitCombinedFlows(
    value: Any,
    viewModel: CustomGroupRealtimeChoiceViewModel,
    tickMapFlow: Flow<Map<String, Tick>>,
    mediatorSignalsFlow: Flow<List<CustomGroupMediatorSignalsUseCase.CompanySignal>>,
    kMapFlow: Flow<Map<String, DealStocks>>,
    minuteMapFlow: Flow<Map<String, List<TradeInfo>>>,
    isPriceAvgEnabledFlow: Flow<Boolean>,
    cdpMapFlow: Flow<Map<String, MainKPriceArrowIndex>>,
    axisDisplayFlow: Flow<Map<String, String>>,
    axisBoundFlow: Flow<Map<String, FiveTickBoundResult>>
) {
    // The cast throws if value is not a Boolean. Because the call is emitAll, this collector stays
    // busy until the chosen flow completes.
    emitAll(
        if (value as Boolean) {
            // Following kotlinx combine semantics, nothing is emitted until every source in both
            // groups has emitted once. After that, any new value re-runs the combiner with the
            // latest values. c1Flow, c2Flow() and outerCombiner occupy the combining-function
            // positions.
            combine(
                combine(
                    // 1. Tick
                    tickMapFlow,
                    // 2. Mediator
                    mediatorSignalsFlow,
                    // 3. K
                    kMapFlow,
                    // 4. 今日是否試用
                    viewModel.trialAvailableUseCase.trialAvailableFlow,
                    c1Flow
                ),
                combine(
                    // 1. Minute Chart
                    minuteMapFlow,
                    // 2. AverageTransactionPrice
                    isPriceAvgEnabledFlow,
                    // 3. CDP
                    cdpMapFlow,
                    // 4. Tick Axis
                    axisDisplayFlow,
                    // 5. Tick Axis Bound
                    axisBoundFlow,
                    c2Flow()
                ),
                //==========================Combine=============================//
                outerCombiner
            )
        } else {
            // A false gate emits nothing and completes at once.
            emptyFlow()
        }
    )
}
