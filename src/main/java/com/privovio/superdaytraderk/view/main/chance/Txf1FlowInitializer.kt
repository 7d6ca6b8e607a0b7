/*
 * Supplies a new state flow for a nullable ChanceTxf1, starting at null on each invoke.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.MutableStateFlow

internal object Txf1FlowInitializer : () -> MutableStateFlow<ChanceTxf1?> {
    override fun invoke(): MutableStateFlow<ChanceTxf1?> = MutableStateFlow(value = null)
}
