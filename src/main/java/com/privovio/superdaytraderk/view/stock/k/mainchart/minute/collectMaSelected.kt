/*
 * For each OHLC list, builds a map from every selected Ma to calcMovingAverage over that Ma's days
 * on the close values, and forwards each map. Work on a superseded list is cancelled.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

private suspend fun MinuteKViewModel.collectMaSelected(
    collector: FlowCollector<Any?>,
    maSelected: List<Ma>,
    ohlcFlow: Flow<List<Open>>
) {
    val maFlow = ohlcFlow.mapLatest { list ->
        maSelected.associateWith { ma ->
            list.calcMovingAverage(days = ma.days, getValue = { it.close?.toDouble() })
        }
    }
    collector.emitAll(maFlow)
}
