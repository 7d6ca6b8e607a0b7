/*
 * Carries one item's high, low and close for KdCalculator.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.kd

data class KdInput(val high: Double, val low: Double, val close: Double)
