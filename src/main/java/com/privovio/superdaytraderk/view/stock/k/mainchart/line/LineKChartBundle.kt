/*
 * Bundles the series, limit lines and bounds that one line K chart needs, and exposes the bound's
 * reference price directly.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.OHLC

data class LineKChartBundle(
    val combinedData: CombinedData,
    val limitLine: LimitLine,
    val chartBound: ChartBound
) {
    /**
     * Set from chartBound when the object is built; because it is declared in the body, equals,
     * hashCode and toString ignore it.
     */
    val refPrice: Double = chartBound.refPrice

    data class CombinedData(
        val ohlcs: List<OHLC>,
        val avgPrices: List<Double>,
        val twa00s: List<Double>,
        val cdp: Cdp?
    )

    data class LimitLine(
        val labelLines: List<KLimitLine>,
        val monthLines: List<Int>,
        val signalLines: List<Int>
    )
}
