/*
 * Turns index candles and futures candles into the state for one chance chart. Each index candle
 * is paired with the futures candle of the same minute, and the pairs are scanned once for the
 * highest and lowest points. Those two points become chart markers ordered by x. The price axis is
 * centred on the reference price, and the maximum futures volume is also computed.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestick
import com.privovio.publicfeature.index.candlestick.IndexCandlestick
import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.utils.millisToMinutes
import com.privovio.superdaytraderk.view.main.chance.ChanceViewModel.LimitChartData
import com.github.mikephil.charting.data.Entry
import kotlin.math.abs

internal class ChanceChartStateMapper {
    /**
     * Expects txf1Data sorted by time, because the minute lookup uses a binary search.
     */
    suspend operator fun invoke(
        referencePrice: Double,
        twa00Data: List<IndexCandlestick>,
        txf1Data: List<FuturesCandlestick>
    ): ChanceChartState {
        // Highest high and lowest low over the index candles only; maxOfOrNull gives null on an
        // empty list, and that null then goes through orNaN.
        val high = twa00Data.maxOfOrNull { it.high.ifNotValid(0.0) }.orNaN()
        val low = twa00Data.minOfOrNull { it.low.ifNotValid(0.0) }.orNaN()
        val diff = high - low
        // Running extremes over both series; the index where each is found is kept next to it.
        var max = Double.MIN_VALUE
        var min = Double.MAX_VALUE
        var maxLimitChartData: LimitChartData = LimitChartData()
        var minLimitChartData: LimitChartData = LimitChartData()
        val data: List<ChanceChartData> = twa00Data.mapIndexed { index, twa00Data ->
            val data = ChanceChartData.TWA00(
                twa00Data.open,
                twa00Data.high,
                twa00Data.low,
                twa00Data.close
            )
            val minutes = millisToMinutes(twa00Data.timeInMillis)
            // Only an exact minute match is found; a miss gives a negative index, so that row has
            // no futures candle.
            val txf1CandlestickIndex = txf1Data.binarySearchBy(minutes, 0, txf1Data.size) {
                millisToMinutes(it.timeInMillis)
            }
            val txf1Candlestick =
                if (txf1CandlestickIndex >= 0) txf1Data[txf1CandlestickIndex] else null
            // With no matching futures candle, all prices are NaN and volume is 0, so the row
            // still exists for the index series.
            val txf1Data = ChanceChartData.TXF1(
                txf1Candlestick?.openPrice.orNaN(),
                txf1Candlestick?.highestPrice.orNaN(),
                txf1Candlestick?.lowestPrice.orNaN(),
                txf1Candlestick?.closePrice.orNaN(),
                txf1Candlestick?.volume ?: 0L
            )
            val chanceData = ChanceChartData(data, txf1Data)
            // The fallbacks let a missing futures candle lose to the index high and low in maxOf
            // and minOf.
            val txf1Max = txf1Candlestick?.highestPrice ?: Double.MIN_VALUE
            val chartMax = maxOf(txf1Max, twa00Data.high)
            val txf1Min = txf1Candlestick?.lowestPrice ?: Double.MAX_VALUE
            val chartMin = minOf(txf1Min, twa00Data.low)
            // The strict comparison keeps the first row on ties.
            if (chartMax > max) {
                max = chartMax
                maxLimitChartData = LimitChartData(index, chanceData)
            }
            if (chartMin < min) {
                min = chartMin
                minLimitChartData = LimitChartData(index, chanceData)
            }
            chanceData
        }
        // Entries marking the lowest and highest points, ordered by x
        val limitChartDataList = let {
            val minChanceData = minLimitChartData.chartData
            val maxChanceData = maxLimitChartData.chartData
            // Both are null only when twa00Data is empty; then no markers are drawn.
            if (minChanceData == null || maxChanceData == null) return@let emptyList<Entry>()
            val minLowPrice =
                minIgnoringNaN(minChanceData.twa00.low, minChanceData.txf1.low).toFloat()
            // Each payload carries the extreme price, while the Entry's y is the close, so the
            // marker sits on the close line but can show the high or low.
            val lowPayload = object {
                val price = minLowPrice
            }
            val maxHighPrice =
                maxIgnoringNaN(maxChanceData.twa00.high, maxChanceData.txf1.high).toFloat()
            val highPayload = object {
                val price = maxHighPrice
            }
            val entries = listOf(
                Entry(
                    minLimitChartData.x.toFloat(),
                    minIgnoringNaN(minChanceData.twa00.close, minChanceData.txf1.close).toFloat(),
                    lowPayload
                ),
                Entry(
                    maxLimitChartData.x.toFloat(),
                    maxIgnoringNaN(maxChanceData.twa00.close, maxChanceData.txf1.close).toFloat(),
                    highPayload
                )
            )
            // Keeps entries in ascending x, for example the max at 3 and the min at 7 stay in that
            // order, while the min at 9 and the max at 2 are swapped.
            val orderMaxMin = minLimitChartData.x > maxLimitChartData.x
            if (orderMaxMin) entries.reversed() else entries
        }
        val dataMaxPrice = data.maxOfOrNull { maxIgnoringNaN(it.twa00.close, it.txf1.close) }.orNaN()
        val dataMinPrice = data.minOfOrNull { minIgnoringNaN(it.twa00.close, it.txf1.close) }.orNaN()
        // Half-range of the axis is the largest distance from a close to the reference, plus 23
        // percent, and at least 50. For example, reference 17000, top close 17100 and bottom close
        // 16950 give 123 and 61.5, so the axis runs from 16877 to 17123.
        val configDiff = listOf(
            abs(dataMaxPrice - referencePrice) * 1.23,
            abs(referencePrice - dataMinPrice) * 1.23,
            50.0
        ).maxOrNull() ?: 50.0
        // A ratio, not a percent: a diff of 200 against 17000 gives about 0.0118.
        val diffPercentage = diff / referencePrice
        val maxPrice = referencePrice + configDiff
        val minPrice = referencePrice - configDiff
        val maxVolume: Long = data.maxOfOrNull { it.txf1.volume } ?: 0L
        return ChanceChartState(
            limitChartDataList,
            diff,
            diffPercentage,
            referencePrice,
            maxPrice,
            minPrice,
            maxVolume,
            data
        )
    }

    /**
     * Returns NaN only when both inputs are NaN; a single NaN is ignored.
     */
    private fun minIgnoringNaN(a: Double, b: Double): Double =
        if (a.isNaN()) b else if (b.isNaN()) a else minOf(a, b)

    private fun maxIgnoringNaN(a: Double, b: Double): Double =
        if (a.isNaN()) b else if (b.isNaN()) a else maxOf(a, b)
}
