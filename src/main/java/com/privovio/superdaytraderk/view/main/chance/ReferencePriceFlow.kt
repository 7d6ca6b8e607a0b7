/*
 * Cold flow that emits reference prices. Each collect call starts a new collection of source
 * through a ReferencePriceCollector.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReferencePriceFlow<T>(
    private val source: Flow<T>,
    private val model: ChanceViewModel
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        source.collect(ReferencePriceCollector(collector, model))
    }
}
