/*
 * Holds one MACD point; diff is macd minus signal, NaN if either is NaN.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.macd

data class Macd constructor(
    val macd: Double,
    val signal: Double
) {
    companion object {
        val default = Macd(Double.NaN, Double.NaN)
    }

    val diff = macd - signal
}
