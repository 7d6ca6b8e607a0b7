/*
 * Forwards the entry under the model's txf1Id from each upstream map, untyped. Maps lacking that
 * key emit nothing downstream.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.FlowCollector

class TxfPriceCollector<T>(
    private val collector: FlowCollector<Any>,
    private val model: ChanceViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val map: Map<String, Any> =
            (value as Map<String, Any>)
        map[model.txf1Id]?.let {
            collector.emit(it)
        }
    }
}
