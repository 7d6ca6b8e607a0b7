package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.indicator.Indicator
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle

/**
 * 日 K 要顯示的資料
 */
data class DayKChartBundle(
    /**
     * 是否需要復權，可空
     */
    val isNeedAdjust: Boolean?,
    /**
     * 核心資料
     */
    val combinedData: CombinedData,
    /**
     * 特別繪製的資料
     */
    val limitLine: LimitLine,
) {
    /**
     * 核心資料，一定有數值，重點在 OHLC
     */
    data class CombinedData(
        val ohlcs: List<OHLC>,
        val mas: List<Ma>,
        val indicators: List<Indicator>,
    )

    /**
     * 要特別繪製的資料，有或沒有皆可
     *
     * 日 K：月份線、月上下三角形
     */
    data class LimitLine(
        val maTriangles: List<MaTriangle>,
        val monthLines: List<KLimitLine>,
    )
}
