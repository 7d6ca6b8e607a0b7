/*
 * Computes the minute chart's price axis from the high, low, reference price and limit prices for
 * the chosen StockAxisBound. HL and Percent5 centre the range on the reference price, while Limit
 * stretches the limits to cover the high and low.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.CloseHighLow
import kotlin.math.abs

/**
 * 將使用者偏好與非法值塞入，並且組合成新的 [ChartBound]
 *
 * @param closeHighLow 最高最低及昨收
 * @param chartBound 顯示牆定義的坐標界線
 * @param preferredBound 目前客戶偏好的坐標計算方式
 */
fun combineChartBound(
    closeHighLow: CloseHighLow,
    chartBound: ChartBound,
    preferredBound: StockAxisBound
): ChartBound {
    val (high, low) = closeHighLow
    val (_, topLimit, _, bottomLimit) = chartBound
    val closePrice = chartBound.refPrice
    val (top, bottom) = when (preferredBound) {
        StockAxisBound.HL, StockAxisBound.Percent5 -> {
            // HL starts from a 2.5% band around the reference price and Percent5 from a 5% band.
            val ratio = when (preferredBound) {
                StockAxisBound.HL -> 0.025
                StockAxisBound.Percent5 -> 0.05
                else -> 0.0
            }

            val countedTop = closePrice * (1 + ratio)
            val countedBottom = closePrice * (1 - ratio)

            // The band only widens to reach the high or low and never shrinks.
            val pickedTop = countedTop.coerceAtLeast(high.ifNotValid(Double.MIN_VALUE))
            val pickedBottom = countedBottom.coerceAtMost(low.ifNotValid(Double.MAX_VALUE))

            val maxTopDiff = abs(pickedTop - closePrice)
            val maxBottomDiff = abs(closePrice - pickedBottom)
            // The larger side is used for both sides to keep the reference centred. For example,
            // with ref 100 under HL the band is 102.5/97.5, and a high of 104 with a low of 99
            // gives an axis of 104 to 96.
            val maxDiff = maxOf(maxTopDiff, maxBottomDiff)

            val chartTop = closePrice + maxDiff
            val chartBottom = closePrice - maxDiff
            chartTop to chartBottom
        }
        StockAxisBound.Limit -> {
            // Limits are widened but not recentred.
            val chartTop = topLimit.coerceAtLeast(high.ifNotValid(Double.MIN_VALUE))
            val chartBottom = bottomLimit.coerceAtMost(low.ifNotValid(Double.MAX_VALUE))
            chartTop to chartBottom
        }
    }
    return ChartBound(
        isLimit = preferredBound == StockAxisBound.Limit,
        priceHigh = top,
        refPrice = closePrice,
        priceLow = bottom
    )
}
