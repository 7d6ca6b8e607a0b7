/*
 * Combines the axis mode, the close extremes and the limit and reference prices into the chart's
 * final price bounds. The percent modes build a band that is symmetric around refPrice and widened
 * to cover the closes. Limit mode takes the wider of the limit prices and the closes.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.CloseHighLow
import kotlin.math.abs

/**
 * 合併資訊來產生 Axis Bound
 *
 * @param axisBound 屬於那種 Axis Bound
 * @param closeHighLow 傳入 高, 低點的最高/最低 close 值
 * @param bound 漲停、參考價、跌停資訊
 * @return [ChartBound]
 */
internal suspend fun LineKViewModel.lineKBoundCombine(
    axisBound: StockAxisBound,
    closeHighLow: CloseHighLow,
    bound: ChartBound
): ChartBound {
    val (high, low) = closeHighLow
    val (_, limitUp, refPrice, limitDown) = bound

    val (chartLimitUp, chartLimitDown) = when (axisBound) {
        StockAxisBound.HL, StockAxisBound.Percent5 -> {
            val percent = when (axisBound) {
                StockAxisBound.HL -> {
                    0.025
                }
                StockAxisBound.Percent5 -> {
                    0.05
                }
                else -> {
                    0.0
                }
            }
            val percentLimitUp = refPrice * (1 + percent)
            val percentLimitDown = refPrice * (1 - percent)

            val highClose = maxOf(percentLimitUp, high.ifNotValid(Double.MIN_VALUE))
            val lowClose = minOf(percentLimitDown, low.ifNotValid(Double.MAX_VALUE))

            // Example: refPrice 100 in HL gives 102.5 and 97.5; with high 104 and low 99,
            // highClose is 104, lowClose is 97.5 and value is 4, so the bounds are 104 and 96.
            val value = maxOf(
                abs(highClose - refPrice),
                abs(refPrice - lowClose)
            )

            // Applying the larger distance to both sides keeps refPrice in the middle of the axis.
            Pair(refPrice + value, refPrice - value)
        }
        // Limit bounds are not forced to be symmetric around refPrice.
        StockAxisBound.Limit -> {
            Pair(
                maxOf(limitUp, high.ifNotValid(Double.MIN_VALUE)),
                minOf(limitDown, low.ifNotValid(Double.MAX_VALUE))
            )
        }
    }

    // isLimit is true only in Limit mode.
    return ChartBound(
        isLimit = axisBound == StockAxisBound.Limit,
        priceHigh = chartLimitUp,
        refPrice = refPrice,
        priceLow = chartLimitDown
    )
}
