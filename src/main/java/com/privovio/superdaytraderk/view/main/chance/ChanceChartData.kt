/*
 * Pairs one TWA00 bar of open, high, low and close prices with one TXF1 bar that also carries
 * volume.
 */
package com.privovio.superdaytraderk.view.main.chance

data class ChanceChartData(
    val twa00: TWA00,
    val txf1: TXF1
) {
    data class TWA00(
        val open: Double,
        val high: Double,
        val low: Double,
        val close: Double
    )

    data class TXF1(
        val open: Double,
        val high: Double,
        val low: Double,
        val close: Double,
        val volume: Long
    )
}
