/*
 * Turns the stream of minute bars into the series for the average-price line and forwards it to
 * the collector. When that line is not selected, it forwards one empty list instead.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

private suspend fun MinuteKViewModel.collectAvgPrice(
    collector: FlowCollector<Any?>,
    isAvgPriceSelected: Boolean,
    minuteKFlow: SharedFlow<List<MinuteK>?>
) {
    val avgFlow = when {
        isAvgPriceSelected -> {
            // mapLatest cancels the work on an older list when a newer one arrives. Because the
            // source is a SharedFlow, this branch never completes.
            minuteKFlow.mapLatest { list ->
                if (list.isNullOrEmpty()) {
                    // A null or empty snapshot still emits, as an empty series.
                    emptyList()
                } else {
                    // Bars are sorted by timeStamp before calcMovingAverage runs with days = 1 on
                    // each close converted to Double.
                    list.sortedBy { it.timeStamp }
                        .calcMovingAverage(days = 1, getValue = { it.close?.toDouble() })
                }
            }
        }
        else -> {
            // flowOf emits once and completes, so the emitAll below returns straight away.
            flowOf(emptyList())
        }
    }

    collector.emitAll(avgFlow)
}
