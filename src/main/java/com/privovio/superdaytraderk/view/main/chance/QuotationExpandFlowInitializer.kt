/*
 * Builds a fresh MutableStateFlow<Boolean> whose value starts at true; each invoke returns a new
 * instance.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Initialize [ChanceViewModel._isQuotationExpand]
 */
private object QuotationExpandFlowInitializer : () -> MutableStateFlow<Boolean> {
    override fun invoke(): MutableStateFlow<Boolean> = MutableStateFlow(value = true)
}
