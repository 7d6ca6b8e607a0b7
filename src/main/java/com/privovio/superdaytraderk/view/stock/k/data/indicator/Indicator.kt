package com.privovio.superdaytraderk.view.stock.k.data.indicator

/**
 * 線圖指標
 */
data class Indicator(
    val type: IndicatorLineType,
    val values: List<Double>
)
