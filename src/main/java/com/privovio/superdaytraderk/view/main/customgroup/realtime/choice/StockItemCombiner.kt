/*
 * Builds the list of realtime rows for a custom stock group, one row per incoming signal item and
 * in the same order. Each row is assembled from the latest tick, the day history candles, the
 * minute trades and the CDP levels for its stock id. When this refresh lacks a value, the matching
 * field of the same stock's row from the previous result is used instead. The method also derives
 * the chart's vertical range from the chosen StockAxisBound. It maps minute trades onto x
 * positions counted in minutes from 09:00 Taipei time.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.isNotValid
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toyyyyMMdd
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeItem
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Holds only the stock lookup map, so each call to combine depends only on its arguments and this
 * map.
 */
internal class StockItemCombiner(
    private val stockMap: Map<String, Stock>
) {
    /**
     * Called once per refresh, passing the previous output back as previous so that missing live
     * values can be carried over; pass null on the first call to start from NaN and empty lists.
     */
    fun combine(
        previous: List<CustomGroupRealtimeItem>?,
        pair: Pair<Quadruple<Map<String, DayTradeKTick>, List<CustomGroupRealtimeChoiceViewModel.MediatorSignal>, Map<String, List<RepositoryHistoryDayK>>, Boolean>, Pair<Map<String, List<MinuteTradeData>>, Quadruple<Boolean, Map<String, RepositoryCDP>, StockAxisDisplay, StockAxisBound>>>
    ): List<CustomGroupRealtimeItem> {
        // Unpacks the nested Pair and Quadruple; the order of these names must match the positions
        // in which the caller fills the tuples.
        val (
            tickMap,
            sourceItems,
            historyMap,
            isTransactionStarted
        ) = pair.first

        val (
            minuteTradeMap,
            anotherQuadruple
        ) = pair.second

        val (
            isAhNhNeedToDraw,
            cdpMap,
            yieldDisplay,
            bound
        ) = anotherQuadruple


        // The position in sourceItems matters only for isAvailable further down.
        return sourceItems.mapIndexed { index, stockSignal ->
            val stockId = stockSignal.stockId
            // Rows are matched by stock id rather than by position, so a reordered list still
            // carries each stock's own earlier values; if ids repeat, the first match is used.
            val previousItem = previous?.find { item ->
                item.stockId == stockId
            }
            val tick = tickMap[stockId]
            val minuteTrades = minuteTradeMap[stockId]
            val cdp = cdpMap[stockId]

            val referencePrice = tick?.refPrice.orNaN()
                .ifNotValid(
                    previousItem?.referencePrice
                        .orNaN()
                )
            val limitUp = tick?.limitUp
                .ifNotValid(
                    previousItem?.limitUp.orNaN()
                )
            val limitDown = tick?.limitDown
                .ifNotValid(
                    previousItem?.limitDown.orNaN()
                )

            // With no tick the time falls back to 0L; the history filter below also needs a valid
            // tick close, so without a tick no history candle is skipped.
            val tickTime = tick?.timeMillis
                ?: 0L
            val todayTaipeiText = getTaipeiTime(tickTime)
                .toyyyyMMdd()

            // The x value of each history candle is its index in the history list. Today's candle
            // is left out while a valid live close exists, because the live tick candle built
            // below takes its place.
            val newQuarterKs = historyMap[stockSignal.stockId]
                ?.mapIndexedNotNull { i, history ->
                    if (history.yyyyMMdd == todayTaipeiText && tick?.close.isValid()) {
                        return@mapIndexedNotNull null
                    }
                    CandleEntry(
                        i.toFloat(),
                        history.high.toFloat(),
                        history.low.toFloat(),
                        history.open.toFloat(),
                        history.close.toFloat()
                    )
                }

            // If no history is available, the previous row's candles are reused. Their last entry
            // was that row's live candle, so it is dropped when a new live one is about to be
            // appended.
            val quarterKs = newQuarterKs
                .takeIf { kList ->
                    kList.isNullOrEmpty().not()
                } ?: previousItem?.quarterKs?.let { previousKs ->
                    if (tick?.close.isValid()) previousKs.dropLast(1) else previousKs
                }
                ?: emptyList()

            // Placed one slot after the last kept candle, so with 20 history candles the live
            // candle gets x = 20.
            val newQuarterK = listOfNotNull(
                tick?.run {
                    // when price is not valid, we stop to generate
                    if (close.isNotValid()) {
                        return@run null
                    }
                    CandleEntry(
                        (quarterKs.lastIndex + 1).toFloat(),
                        high.toFloat(),
                        low.toFloat(),
                        open.toFloat(),
                        close.toFloat()
                    )
                }
            )

            // Uses the highest and lowest minute close, or NaN when there are no minute trades.
            val minutePriceMax = minuteTrades?.maxOfOrNull { trade ->
                trade.close
            }.orNaN()
            val minutePriceMin = minuteTrades?.minOfOrNull { trade ->
                trade.close
            }.orNaN()

            val ax: Double
            val ay: Double

            // Both modes set ax and ay: ax is the upper price bound and ay is the lower one.
            when (bound) {
                StockAxisBound.HL, StockAxisBound.Percent5 -> {
                    val limit = when (bound) {
                        StockAxisBound.HL -> 0.025
                        StockAxisBound.Percent5 -> 0.05
                        else -> 0.0
                    }
                    // Example for HL with reference 100: the band is 97.5 to 102.5. A minute range
                    // of 99 to 104 widens the top to 104. The delta is then max(4, 2.5) = 4,
                    // giving ax 104 and ay 96, which is symmetric around the reference.
                    val maximumDelta = referencePrice.times((1 + limit))
                    val minimumDelta = referencePrice.times((1 - limit))

                    val newPriceMax = max(maximumDelta, minutePriceMax.ifNotValid(Double.MIN_VALUE))
                    val newPriceMin = min(minimumDelta, minutePriceMin.ifNotValid(Double.MAX_VALUE))
                    val delta = max(abs(newPriceMax - referencePrice), abs(referencePrice - newPriceMin))
                    ax = referencePrice.plus(delta)
                    ay = referencePrice.minus(delta)
                }
                StockAxisBound.Limit -> {
                    // Limit mode uses limit-up and limit-down, widened by the minute extremes when
                    // they fall outside; the result is not made symmetric.
                    ax = max(limitUp, minutePriceMax.ifNotValid(Double.MIN_VALUE))
                    ay = min(limitDown, minutePriceMin.ifNotValid(Double.MAX_VALUE))
                }
            }


            // Checks whether a minute extreme sits close to its bound, measured against the
            // distance from the bound to the reference.
            val levelLimit = 0.22
            val y1Pair = listOf(ax to minutePriceMax, ay to minutePriceMin)

            // In the example, 104 against ax 104 gives a ratio of 0/4, which is kept; 99 against
            // ay 96 gives 3/4, which is dropped. A NaN ratio fails the comparison, so that pair is
            // dropped.
            val newYPairs1 = y1Pair.filter { (x, y) ->
                (abs(x - y) / abs(x - referencePrice)) < levelLimit
            }

            val theClosest = newYPairs1.minByOrNull {
                abs(it.first - it.second)
            }?.second

            // When an extreme is kept, the axis is rebuilt around the reference so that the
            // extreme lands at 78% of the half range. In the example, 4 / 0.78 ≈ 5.13 gives an
            // axis of about 94.87 to 105.13. Otherwise ax and ay are used unchanged.
            val (axNew, ayNew) = if (newYPairs1.isEmpty() || theClosest == null) {
                ax to ay
            } else {
                val delta = abs(theClosest - referencePrice) / (1 - levelLimit)
                (referencePrice + delta) to (referencePrice - delta)
            }

            val minutePrices = mutableListOf<Entry>()
            val avgPrices = mutableListOf<Entry>()
            val volumes = mutableListOf<BarEntry>()

            // The x origin is 09:00:00.000 Taipei time on the date of the first minute trade; it
            // stays null when there are no minute trades.
            val baseXPosition = minuteTrades?.firstOrNull()?.timeInMillis?.let { timeInMillis ->
                getTaipeiTime(timeInMillis)
                    .apply {
                        this[Calendar.HOUR_OF_DAY] = 9
                        this[Calendar.MINUTE] = 0
                        this[Calendar.SECOND] = 0
                        this[Calendar.MILLISECOND] = 0
                    }.timeInMillis
            }

            if (minuteTrades != null && baseXPosition != null) {

                // Trades after 13:30 on that date are not plotted, so x runs from 0 up to 270
                // minutes.
                val maxHoldingMinute = getTaipeiTime(baseXPosition)
                    .apply {
                        set(Calendar.HOUR_OF_DAY, 13)
                        set(Calendar.MINUTE, 30)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.timeInMillis

                // A trade at 09:45 gets x = 45. The price entry carries the trade itself as its
                // payload, and the average and volume entries share the same x.
                minuteTrades.forEach { trade ->
                    val diffInMillis = trade.timeInMillis - baseXPosition
                    val diffInMinute = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
                    val data = MinuteTradePayload(trade)

                    if (trade.timeInMillis <= maxHoldingMinute) {
                        minutePrices += Entry(diffInMinute.toFloat(), trade.close.toFloat(), data)
                        avgPrices += Entry(diffInMinute.toFloat(), trade.averagePrice.toFloat())
                        volumes += BarEntry(diffInMinute.toFloat(), trade.volume.toFloat())
                    }
                }
            }

            // The first three rows are always available; every later row is available only once
            // isTransactionStarted is true.
            CustomGroupRealtimeItem(
                isAvailable = index < 3 || isTransactionStarted,
                addedInMillis = stockSignal.addedInMillis,
                tradeInMillis = stockSignal.tradeInMillis,
                serialNumber = stockSignal.serialNumber,
                stock = stockMap.getOrElse(stockId) {
                    // An id missing from stockMap gets a Stock built from the id in both
                    // arguments.
                    Stock(stockId, stockId)
                },
                price = tick?.close.ifNotValid(
                    previousItem?.price.orNaN()
                ),
                priceChanged = tick?.priceChanged.ifNotValid(
                    previousItem?.priceChanged.orNaN()
                ),
                quoteChanged = tick?.quoteChanged.ifNotValid(
                    previousItem?.quoteChanged.orNaN()
                ),
                volume = tick?.totalVolume.ifNotValid(
                    previousItem?.volume.orNaN()
                ),
                signalCount = stockSignal.signalCount,
                useCaseSignal = stockSignal.useCaseSignal,
                signalTimeMillis = stockSignal.signalTimeMillis,
                signalIndex = if (baseXPosition != null && stockSignal.signalTimeMillis != null) {
                    // The signal's x position uses the same 09:00 origin as the minute entries, so
                    // a signal at 10:30 lands on x = 90.
                    TimeUnit.MILLISECONDS.toMinutes(stockSignal.signalTimeMillis - baseXPosition)
                        .toInt()
                } else {
                    // Without a minute origin or a signal time, the previous row's index is kept,
                    // which may be null.
                    previousItem?.signalIndex
                },
                quarterKs = quarterKs
                    .plus(newQuarterK),
                isAbsolute = yieldDisplay == StockAxisDisplay.Absolute,
                price1 = ax.ifNotValid(
                    previousItem?.price1.orNaN()
                ),
                price5 = ay.ifNotValid(
                    previousItem?.price5.orNaN()
                ),
                limitUp = limitUp,
                limitDown = limitDown,
                axisMax = axNew,
                axisMin = ayNew,
                prices = minutePrices.toList().takeIf { it.isNotEmpty() } ?: previousItem?.prices ?: emptyList(),
                avgPrices = if (isAhNhNeedToDraw) {
                    // The average line is filled only when isAhNhNeedToDraw is true; otherwise it
                    // is emptied without looking at the previous row.
                    avgPrices.toList().takeIf { it.isNotEmpty() } ?: previousItem?.avgPrices ?: emptyList()
                } else {
                    emptyList()
                },
                referencePrice = referencePrice,
                ah = if (cdpMap.isEmpty()) {
                    // An empty CDP map clears all five levels to NaN, ignoring the previous row. A
                    // stock merely missing from a non-empty map falls back to its previous values
                    // instead.
                    Double.NaN
                } else {
                    cdp?.ah.orNaN()
                        .ifNotValid(
                            previousItem?.ah.orNaN()
                        )
                },
                nh = if (cdpMap.isEmpty()) {
                    Double.NaN
                } else {
                    cdp?.nh.orNaN()
                        .ifNotValid(
                            previousItem?.nh.orNaN()
                        )
                },
                middle = if (cdpMap.isEmpty()) {
                    Double.NaN
                } else {
                    cdp?.middle.orNaN()
                        .ifNotValid(
                            previousItem?.middle.orNaN()
                        )
                },
                nl = if (cdpMap.isEmpty()) {
                    Double.NaN
                } else {
                    cdp?.nl.orNaN()
                        .ifNotValid(
                            previousItem?.nl.orNaN()
                        )
                },
                al = if (cdpMap.isEmpty()) {
                    Double.NaN
                } else {
                    cdp?.al.orNaN()
                        .ifNotValid(
                            previousItem?.al.orNaN()
                        )
                },
                volumes = volumes.toList().takeIf { it.isNotEmpty() } ?: previousItem?.volumes ?: emptyList(),
                volumeMax = minuteTrades?.maxOfOrNull { trade ->
                    trade.volume
                } ?: previousItem?.volumeMax
            )
        }
    }
}
