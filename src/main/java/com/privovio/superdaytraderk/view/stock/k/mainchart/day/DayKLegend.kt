/*
 * Holds one snapshot of the day K-chart legend: one bar's OHLC values, its highlighted
 * moving-average and indicator entries, and a flag for interactive highlighting.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.indicator.HighlightIndicator
import com.privovio.superdaytraderk.view.stock.k.data.ma.HighlightMa

/**
 * 日 K 圖例所需的資料
 */
data class DayKLegend(
    /**
     * 是否為互動中
     */
    val isHighlighting: Boolean,
    /**
     * K 棒資料
     */
    val ohlc: OHLC,
    /**
     * 均線資料
     */
    val mas: List<HighlightMa>,
    /**
     * 其他指標資料
     */
    val indicators: List<HighlightIndicator>,
) {
    /**
     * The shared default is a non-highlighting legend built on OHLC.default, with empty
     * moving-average and indicator lists.
     */
    companion object {

        /**
         * 預設值
         */
        val default: DayKLegend = DayKLegend(
            isHighlighting = false,
            ohlc = OHLC.default,
            mas = emptyList(),
            indicators = emptyList(),
        )
    }
}
