/*
 * Builds a fresh MutableStateFlow of nullable ChanceChartState whose value starts at null until a
 * chart state is assigned.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Initialize [ChanceViewModel._chartStateFlow]
 */
private object ChartStateFlowInitializer : () -> MutableStateFlow<ChanceChartState?> {
    override fun invoke(): MutableStateFlow<ChanceChartState?> = MutableStateFlow(value = null)
}
