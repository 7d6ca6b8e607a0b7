/*
 * Carries day-trade volume entries together with a flag for adjusting the x range.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.daytradevolume

data class DayTradeVolumeChartBundle(
    val volumes: List<DayTradeVolume>,
    val isNeedAdjustXRange: Boolean
)
