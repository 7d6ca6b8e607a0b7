/*
 * Picks the candle list under the model's twa00Id from each upstream map and passes it on. Maps
 * without that key emit nothing. The cast is unchecked.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.index.candlestick.IndexCandlestick
import kotlinx.coroutines.flow.FlowCollector

class TwaPriceCollector<T>(
    private val collector: FlowCollector<List<IndexCandlestick>>,
    private val model: ChanceViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val map: Map<String, List<IndexCandlestick>> = (value as Map<String, List<IndexCandlestick>>)
        map[model.twa00Id]?.let {
            collector.emit(it)
        }
    }
}
