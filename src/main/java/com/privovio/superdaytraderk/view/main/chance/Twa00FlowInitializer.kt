/*
 * Supplies a new state flow for a nullable ChanceTwa00, created with null on every invoke.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.MutableStateFlow

internal object Twa00FlowInitializer: () -> MutableStateFlow<ChanceTwa00?> {
    override fun invoke(): MutableStateFlow<ChanceTwa00?> {
        return MutableStateFlow(value = null)
    }
}
