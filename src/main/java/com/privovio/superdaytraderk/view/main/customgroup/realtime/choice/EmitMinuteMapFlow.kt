/*
 * Builds one minute-trade flow per stock ID and merges them through combineMinuteFlows, or emits a
 * single empty map when there are no IDs.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow

private suspend fun <T> T.emitMinuteMapFlow(
    viewModel: CustomGroupRealtimeChoiceViewModel,
    value: Any?
) where T : FlowCollector<Any?> {
    // Unchecked cast: non-String elements are not detected here.
    val dataStoreChoices = value as List<String>
    emitAll(
        if (dataStoreChoices.isEmpty()) {
            flowOf(emptyMap())
        } else {
            // Each stock's reactive source is converted with asFlow and mapped on IO. The array
            // keeps the order of the input IDs.
            dataStoreChoices.map { stockId ->
                viewModel.minuteTradeUseCase.invoke(stockId)
                    .asFlow()
                    .flowOn(Dispatchers.IO)
                    .mapLatest { tradeInfos ->
                        mapMinuteFlow(stockId, tradeInfos)
                    }
            }.toTypedArray().let { flows ->
                combineMinuteFlows(*flows)
            }
        }
    )
}
