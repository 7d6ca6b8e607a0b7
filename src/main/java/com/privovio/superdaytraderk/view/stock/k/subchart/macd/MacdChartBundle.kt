/*
 * Pairs computed MACD points with an optional visible x range.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.macd

data class MacdChartBundle(
    val macds: List<Macd>,
    val visibleXRange: Int?
)
