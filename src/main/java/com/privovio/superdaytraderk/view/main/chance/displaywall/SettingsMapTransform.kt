/*
 * Turns one mediator list into a stream that re-emits it whenever the settings map changes,
 * setting each mediator's yRange from the map entry for its stockId. emitAll keeps the collector
 * busy until settingsFlow completes, and mapLatest drops an unfinished mapping once a newer map
 * arrives.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

private class SettingsMapTransform(
    private val settingsFlow: Flow<Map<String, StockAxisBound>>
) : suspend (FlowCollector<Any?>, List<ChanceDisplayWallMediator>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: List<ChanceDisplayWallMediator>
    ) {
        collector.emitAll(
            settingsFlow.mapLatest {
                value.map { mediator ->
                    val setting = it[mediator.stockId]
                    // A missing entry falls back to AxisRange.Default.ordinal; a present entry
                    // stores its StockAxisBound ordinal.
                    mediator.copy(yRange = setting?.ordinal ?: AxisRange.Default.ordinal)
                }
            }
        )
    }
}
