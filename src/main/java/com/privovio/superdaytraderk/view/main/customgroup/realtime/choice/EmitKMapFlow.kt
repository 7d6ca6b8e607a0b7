/*
 * Feeds the collector K data for a custom-choice list. An empty list yields one empty map.
 * Otherwise mapKFlow rebuilds the output each time the wall-original-K display setting emits.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

private suspend fun <T> T.emitKMapFlow(
    viewModel: CustomGroupRealtimeChoiceViewModel,
    scope: CoroutineScope,
    value: Any?,
)
        where T : FlowCollector<Any?> {
    // The cast throws if value is null or not a List.
    val dataStoreChoices = value as List<*>
    emitAll(
        if (dataStoreChoices.isEmpty()) {
            // 當自選股為空，直接吐空 Map
            flowOf(emptyMap())
        } else {
            // mapLatest cancels an unfinished mapKFlow when the setting changes again. Unlike the
            // CDP path, no flowOn dispatcher is set.
            viewModel.dayTradeKDataStore.isDisplayWallOriginalKEnabled()
                .mapLatest { isDisplayWallOriginalKEnabled ->
                    mapKFlow(
                        dataStoreChoices = dataStoreChoices,
                        scope = scope,
                        viewModel = viewModel,
                        isDisplayWallOriginalKEnabled = isDisplayWallOriginalKEnabled
                    )
                }
        }
    )
}
