/*
 * Supplies a new state flow starting at false, one per invoke call.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.MutableStateFlow

internal object RequestEnableFlowInitializer: () -> MutableStateFlow<Boolean> {
    override fun invoke(): MutableStateFlow<Boolean> = MutableStateFlow(value = false)
}
