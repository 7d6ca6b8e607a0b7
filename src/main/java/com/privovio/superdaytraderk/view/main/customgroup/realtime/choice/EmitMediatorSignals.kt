/*
 * Looks up signals for the choice list on the IO dispatcher and maps each result set together with
 * the original choices through mapMediatorSignals.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

@FlowPreview
private suspend fun FlowCollector<Any?>.emitMediatorSignals(
    viewModel: CustomGroupRealtimeChoiceViewModel,
    value: Any?,
) {
    // Unchecked destructuring cast: a non-Pair value throws, but mismatched element types fail
    // only later, when elements are used.
    val (dataStoreChoices, hKeys) = value as Pair<List<DataStoreCustomChoice>, List<String>>
    emitAll(
        viewModel.customGroupSignalUseCase(
            dataStoreChoices.map { it.stockId },
            hKeys,
        )
            .flowOn(Dispatchers.IO)
            .mapLatest { signals ->
                mapMediatorSignals(dataStoreChoices, signals)
            }
    )
}
