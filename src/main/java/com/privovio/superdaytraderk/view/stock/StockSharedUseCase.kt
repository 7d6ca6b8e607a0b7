/*
 * Holds two observable states, an optional signal time and a bound-limited flag, exposed read-only
 * as StateFlows and changed only through these methods.
 */
package com.privovio.superdaytraderk.view.stock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StockSharedUseCase {

    private val _signalMillisState = MutableStateFlow<Long?>(null)
    val signalMillisState = _signalMillisState.asStateFlow()

    private val _isBoundLimitedState = MutableStateFlow(false)
    val isBoundLimitedState = _isBoundLimitedState.asStateFlow()

    fun setSignalMillis(millis: Long?) {
        _signalMillisState.value = millis
    }

    fun toggleBoundLimited() {
        // update flips the flag atomically, so concurrent toggles are not lost.
        _isBoundLimitedState.update { !it }
    }

    fun reset() {
        setSignalMillis(null)
        _isBoundLimitedState.value = false
    }
}
