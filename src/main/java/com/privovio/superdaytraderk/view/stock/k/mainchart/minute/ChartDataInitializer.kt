package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates the chart data state flow, starting with [MinuteKChartBundle.default].
 * */
private object ChartDataInitializer :
    () -> MutableStateFlow<MinuteKChartBundle> {
    /**
     * Each call returns a new, independent flow seeded with the default bundle.
     */
    override fun invoke(): MutableStateFlow<MinuteKChartBundle> =
        MutableStateFlow(MinuteKChartBundle.default)
}
