/*
 * Supplies a new state flow for a nullable ChanceTabItemState, starting at null on each invoke.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.MutableStateFlow

internal object TabItemStateInitializer : () -> MutableStateFlow<ChanceTabItemState?> {
    override fun invoke(): MutableStateFlow<ChanceTabItemState?> = MutableStateFlow(value = null)
}
