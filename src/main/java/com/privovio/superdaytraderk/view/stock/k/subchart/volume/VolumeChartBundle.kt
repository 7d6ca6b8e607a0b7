/*
 * Bundles an optional range, an adjust flag and a list of volume values into one immutable value.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.volume

data class VolumeChartBundle(
    val range: Int?,
    val isNeedAdjust: Boolean,
    val volumes: List<Double>
)
