/*
 * Turns each upstream map into a list of TWA00 points, built from the close and time of the
 * candlesticks under the TWA00 id, and emits that list to the wrapped collector.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.publicfeature.index.candlestick.IndexCandlestick
import com.privovio.superdaytraderk.internal.Index
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKViewModel.MediatorTwa00
import kotlinx.coroutines.flow.FlowCollector

class TwaMappingCollector<T>(private val collector: FlowCollector<List<MediatorTwa00>>) :
    FlowCollector<T> {
    /**
     * A missing entry emits nothing for that value; a value that is not a Map throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        ((value as Map<*, *>)[Index.TWA00.id] as List<IndexCandlestick>?)
            ?.map { indexCandlestick ->
                MediatorTwa00(
                    indexCandlestick.close,
                    indexCandlestick.timeInMillis
                )
            }
            ?.let { data -> collector.emit(data) }
    }
}
