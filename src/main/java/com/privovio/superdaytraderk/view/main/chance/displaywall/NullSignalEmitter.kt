/*
 * Suspending function that emits exactly one null into the given flow collector and then returns.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single null value
 */
internal class NullSignalEmitter : suspend (FlowCollector<Unit?>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Unit?>
    ) {
        collector.emit(null)
    }
}
