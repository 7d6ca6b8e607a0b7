/*
 * Re-emits the view model's CDP-enabled flow, mapping each value through a CdpMapTransform built
 * from the upstream minute-trade map, which arrives typed as Any.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

internal class CustomGroupRealtimeNormalCdpCollector(private val model: CustomGroupRealtimeNormalViewModel) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(collector: FlowCollector<Any>, it: Any) {
        // emitAll suspends until the CDP flow ends, and mapLatest cancels an unfinished transform
        // when the switch changes. The cast throws ClassCastException if the upstream value is not
        // a Map.
        return collector.emitAll(
            model.dayTradeKDataStore.isCDPEnabled()
                .mapLatest(
                    CdpMapTransform(
                        it as Map<String, List<MinuteTradeData>>
                    )
                )
        )
    }
}
