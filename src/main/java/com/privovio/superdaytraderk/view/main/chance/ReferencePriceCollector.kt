/*
 * Narrows each upstream map of commodities to the reference price of the model's twa00Id entry. A
 * value goes downstream only when the key exists and its reference price is not null.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.index.commodity.IndexCommodity
import kotlinx.coroutines.flow.FlowCollector

class ReferencePriceCollector<T>(
    private val collector: FlowCollector<Double>,
    private val model: ChanceViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast only checks at run time that value is a Map.
        val map: Map<String, IndexCommodity> =
            (value as Map<String, IndexCommodity>)
        val referencePrice: Double? = map[model.twa00Id]?.referencePrice
        referencePrice?.let {
            collector.emit(it)
        }
    }
}
