/*
 * Each call creates a new state flow starting at true, so callers never share one.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import kotlinx.coroutines.flow.MutableStateFlow

object FetchInstantFlowLambda : () -> MutableStateFlow<Boolean> {
    override fun invoke(): MutableStateFlow<Boolean> {
        return MutableStateFlow(true)
    }
}
