/*
 * Pairs a list of Kd values with an optional adjustXRange.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.kd

data class KdChartBundle(
    val adjustXRange: Int?,
    val kds: List<Kd>,
)
