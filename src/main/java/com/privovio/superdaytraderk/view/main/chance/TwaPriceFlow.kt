/*
 * Cold flow of index candle lists. Each collection subscribes to source anew and filters it
 * through a TwaPriceCollector bound to the same model.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.index.candlestick.IndexCandlestick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TwaPriceFlow<T>(
    private val source: Flow<T>,
    private val model: ChanceViewModel
) : Flow<List<IndexCandlestick>> {
    override suspend fun collect(collector: FlowCollector<List<IndexCandlestick>>) {
        source.collect(TwaPriceCollector(collector, model))
    }
}
