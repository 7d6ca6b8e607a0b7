/*
 * Presents an untyped upstream flow as a tick flow; each collect re-collects the upstream through
 * GetTickCollector, which drops ticks with invalid closes.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetTickMapNotNullFlow(private val upstream: Flow<Any?>) : Flow<DayTradeKTick> {
    override suspend fun collect(collector: FlowCollector<DayTradeKTick>) {
        upstream.collect(GetTickCollector(collector))
    }
}
