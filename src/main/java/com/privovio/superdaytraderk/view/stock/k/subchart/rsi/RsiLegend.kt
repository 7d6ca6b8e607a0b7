/*
 * Holds a single nullable value from each of two RSI series.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.rsi

data class RsiLegend(
        val rsi5: Double?,
        val rsi10: Double?
)
