/*
 * Supplies a new nullable Int state flow that holds null until set.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.MutableStateFlow

internal object SelectedStrategyIdFlowInitializer : () -> MutableStateFlow<Int?> {
    override fun invoke(): MutableStateFlow<Int?> = MutableStateFlow(value = null)
}
