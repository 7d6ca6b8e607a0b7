/*
 * Feeds the collector CDP data for a custom-choice list: an empty list yields one empty map,
 * otherwise each trade-date emission goes to mapCdpFlow and then through cdpTransformer.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

@FlowPreview
private suspend fun <T> T.emitCdpMapFlow(
    viewModel: CustomGroupRealtimeChoiceViewModel,
    scope: CoroutineScope,
    value: Any?
) where T : FlowCollector<Any?> {
    // The cast throws if value is null or not a List, but element types are not checked.
    val dataStoreChoices = value as List<*>
    emitAll(
        if (dataStoreChoices.isEmpty()) {
            // 當自選股為空，直接吐空Map
            flowOf(emptyMap())
        } else {
            // Trade dates are read on the IO dispatcher, and mapLatest and transformLatest cancel
            // work for older dates when newer ones arrive.
            viewModel.tradeDateUseCase.data
                .flowOn(Dispatchers.IO)
                .mapLatest { tradeDates ->
                    mapCdpFlow(
                        dataStoreChoices = dataStoreChoices,
                        scope = scope,
                        viewModel = viewModel,
                        tradeDates = tradeDates
                    )
                }
                .transformLatest(cdpTransformer(viewModel))
        }
    )
}
