/*
 * Groups two RSI series with an optional visible x-axis range for the chart.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.rsi

data class RsiChartBundle(
        val rsi5: List<Double?>,
        val rsi10: List<Double?>,
        val visibleXRange: Int?
)
