/*
 * Wraps a downstream tick collector as a collector of any element type, so it can sit directly
 * under an untyped upstream flow and drop ticks whose close is invalid.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import kotlinx.coroutines.flow.FlowCollector

// Forwards only ticks whose close price is valid.
class GetTickCollector<T>(private val collector: FlowCollector<DayTradeKTick>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a DayTradeKTick, because any other type or a null value makes this
        // cast fail.
        if ((value as DayTradeKTick).close.isValid()) {
            collector.emit(value)
        }
    }
}
