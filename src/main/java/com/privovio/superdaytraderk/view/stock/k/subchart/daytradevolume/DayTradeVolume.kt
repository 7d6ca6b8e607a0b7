/*
 * Pairs a volume with a rate; the shared default fills both with NaN.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.daytradevolume

data class DayTradeVolume(val volume: Double, val rate: Double) {
    companion object {
        val default = DayTradeVolume(Double.NaN, Double.NaN)
    }
}
