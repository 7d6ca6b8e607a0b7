/*
 * Holds one K and D pair; its default sets both to NaN.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.kd

data class Kd(val k: Double, val d: Double) {
    companion object {
        val default = Kd(k = Double.NaN, d = Double.NaN)
    }
}
