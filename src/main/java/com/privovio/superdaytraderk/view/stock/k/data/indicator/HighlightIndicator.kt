package com.privovio.superdaytraderk.view.stock.k.data.indicator

/**
 * 高亮的指標值
 */
data class HighlightIndicator(
    val type: IndicatorLineType,
    val value: Double
)
