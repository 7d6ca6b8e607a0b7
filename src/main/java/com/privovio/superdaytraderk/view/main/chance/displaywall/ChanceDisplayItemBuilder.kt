/*
 * Maps each mediator to a display-wall item, dropping those whose data state is NOT_SET, and sets
 * a vertical price range for each item from the selected axis bound. The invoke pair carries the
 * display options (hand display, icon display, axis display, axis bound) and the settings holding
 * custom choices and stock last ids. Each mediator's position in the list decides the first-item
 * flag and whether its time may be shown, so the input order matters.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class ChanceDisplayItemBuilder(
    private val mediators: List<ChanceDisplayWallMediator>
) : (Pair<Quadruple<Boolean, Boolean, StockAxisDisplay, StockAxisBound>, CustomChoicesAndStockLastIds>) -> List<ChanceDisplayWallItem> {

    override fun invoke(block: Pair<Quadruple<Boolean, Boolean, StockAxisDisplay, StockAxisBound>, CustomChoicesAndStockLastIds>): List<ChanceDisplayWallItem> {
        val (quadruple, settings) = block
        val (isHandDisplay, hasIconDisplay, stockAxisDisplay, stockAxisBound) = quadruple

        // mapIndexedNotNull keeps each mediator's original index even when NOT_SET entries are
        // skipped, so index 0 always means the first mediator, whether or not it is shown.
        return mediators.mapIndexedNotNull { index, mediator ->
            when (mediator.dataState) {
                // 未設定資料狀態的不顯示
                DataState.NOT_SET -> {
                    null
                }
                else -> {
                    // Each branch of the when below assigns these exactly once, so every axis
                    // bound must reach a branch or the vals stay unassigned and the code will not
                    // compile.
                    val minOffset: Double
                    val maxOffset: Double

                    with(mediator) {
                        val close = refPrice
                        val up = limitUp
                        val down = limitDown
                        // maxOfOrNull and minOfOrNull give null when prices is empty, so these
                        // extremes are not always real closes; the ifNotValid calls below supply
                        // the value used in that case.
                        val largestocksClosePrice = prices.maxOfOrNull { it.close }.orNaN()
                        val lowestocksClosePrice = prices.minOfOrNull { it.close }.orNaN()

                        when (stockAxisBound) {
                            StockAxisBound.Limit -> {
                                // In Limit mode the range runs from limit down to limit up,
                                // widened to take in any close that lies outside it.
                                maxOffset = max(up, largestocksClosePrice.ifNotValid(Double.MIN_VALUE))
                                minOffset = min(down, lowestocksClosePrice.ifNotValid(Double.MAX_VALUE))
                            }
                            StockAxisBound.HL,
                            StockAxisBound.Percent5 -> {
                                val range = when (stockAxisBound) {
                                    StockAxisBound.HL -> 2.5 / 100
                                    StockAxisBound.Percent5 -> 5.toDouble() / 100
                                    else -> 0.0
                                }

                                // A band of plus or minus range around the reference price is
                                // widened to the closes and then made symmetric. Close 100 with HL
                                // gives 97.5 to 102.5; a highest close of 104 and a lowest of 99
                                // give an offset of max(4, 2.5) = 4, so the range is 96 to 104.
                                val lowBoundLine: Double = close * (1 - range)
                                val highBoundLine: Double = close * (1 + range)
                                val largePrice = max(highBoundLine, largestocksClosePrice.ifNotValid(Double.MIN_VALUE))
                                val lowPrice = min(lowBoundLine, lowestocksClosePrice.ifNotValid(Double.MAX_VALUE))
                                val largeOffset = max(
                                    abs(largePrice - close),
                                    abs(close - lowPrice)
                                )
                                val scaleDifferenceValue = largeOffset

                                minOffset = close - scaleDifferenceValue
                                maxOffset = close + scaleDifferenceValue
                            }
                        }
                    }

                    with(mediator) {
                        // The first argument is true when the last character of the stock id is
                        // not in stockLastIds. The time flag is forced off for index 0.
                        ChanceDisplayWallItem(
                            settings.stockLastIds
                                .contains(stockId.lastOrNull()?.toString().orEmpty()).not(),
                            index == 0,
                            (index != 0) && isNeedShowTime,
                            stock,
                            close,
                            priceChanged,
                            quoteChanged,
                            volume,
                            signalCount,
                            useCaseSignals,
                            timeMillis,
                            signalIndex,
                            quarterKs,
                            limitUp,
                            limitDown,
                            refPrice,
                            prices,
                            cdp,
                            maxOffset,
                            minOffset,
                            settings.customChoices
                                .contains(mediator.stockId),
                            stockAxisDisplay == StockAxisDisplay.Absolute,
                            isHandDisplay,
                            hasIconDisplay,
                            stockAxisBound
                        )
                    }
                }
            }
        }
    }
}
