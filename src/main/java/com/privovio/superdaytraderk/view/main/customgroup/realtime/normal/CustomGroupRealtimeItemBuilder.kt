/*
 * Turns per-stock market feeds into the rows of the custom-group realtime view, one
 * CustomGroupRealtimeItem per signal, in the order of the signal list. For each stock it merges
 * the live tick, the day-K history, the minute trades and the CDP levels. Where a fresh value is
 * invalid or missing, it takes the value from the previous build's item with the same stock id.
 * Callers pass the previous output back in as items so prices and charts survive partial updates.
 * The tick candle is tagged so that it is dropped on the next pass, and rows after the 50th are
 * marked unavailable unless the member has paid.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.isNotValid
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toyyyyMMdd
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.auth.MemberAuthStatus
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
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

//自選股 Normal 模式的資料處理
internal class CustomGroupRealtimeItemBuilder(
    private val stockMap: Map<String, Stock>
) {

    // Marks the candle built from the tick, so it is not carried into the next build.
    private object TickCandleTag

    /**
     * The input tuple is unpacked by position below, so any change to the order of the Quadruple
     * or Pair type arguments must be matched in the three destructurings. items may be null, as on
     * a first build; every fallback then ends in NaN, null or an empty list.
     */
    fun build(
        items: List<CustomGroupRealtimeItem>?,
        input: Pair<
                Quadruple<
                        Map<String, DayTradeKTick>,
                        List<CustomGroupRealtimeNormalViewModel.MediatorSignal>,
                        Map<String, List<RepositoryHistoryDayK>>,
                        MemberAuthStatus>,
                Pair<
                        Map<String, List<MinuteTradeData>>,
                        Quadruple<
                                Boolean,
                                Map<String, RepositoryCDP>,
                                StockAxisDisplay,
                                StockAxisBound>>>
    ): List<CustomGroupRealtimeItem> {
        val (
            stockTickMap,
            stockSignalList,
            stockQuarterKs,
            authStatus) = input.first
        val (
            stockMinuteTrades,
            settingParameters) = input.second
        val (
            showAvgPriceLine,
            stockCdp,
            stockAxisDisplay,
            stockAxisBound) = settingParameters
        return stockSignalList.mapIndexed { index, signal -> // 於特定策略列表的呈現順序: index
            val item = items?.firstOrNull {
                // Only the first earlier item with the same stock id is used as the fallback
                // source. Stocks that have no signal are not emitted, even if they had an item
                // before.
                it.stockId == signal.stockId
            }
            val tick = stockTickMap[signal.stockId]
            val minuteTrades = stockMinuteTrades[signal.stockId]
            val cdp = stockCdp[signal.stockId]
            // Reference, limit-up and limit-down come from the tick when they are valid, and the
            // previous item's value is the ifNotValid alternative. A missing tick therefore keeps
            // the last known levels.
            val rp = tick?.refPrice.orNaN() ifNotValid item?.referencePrice.orNaN()
            val lu = tick?.limitUp ifNotValid item?.limitUp.orNaN()
            val ld = tick?.limitDown ifNotValid item?.limitDown.orNaN()
            // The date is the tick time in Taipei time. It matters only when the tick's close is
            // valid, because only then is the history candle of that day excluded.
            val todayStr = getTaipeiTime(tick?.timeMillis ?: 0).toyyyyMMdd()
            // Day candles use their position in the history as x. If the tick has a valid close,
            // the history candle dated today is skipped and the tick candle is appended at x =
            // last index + 1. For example, three candles with the last dated today give x 0 and 1
            // from history and x 2 from the tick.
            val quarterKs = (stockQuarterKs[signal.stockId]
                ?.mapIndexed { indexCandle, k ->
                    val candleEntry = if (k.yyyyMMdd == todayStr &&
                        tick?.close.isValid()
                    ) {
                        null
                    } else {
                        CandleEntry(
                            indexCandle.toFloat(),
                            k.high.toFloat(),
                            k.low.toFloat(),
                            k.open.toFloat(),
                            k.close.toFloat()
                        )
                    }
                    candleEntry
                }
                ?.filterNotNull()
                ?.takeIf {
                    // If the history yields no candles, the previous item's candles are reused
                    // without their tagged tick candle, so the new tick candle is not added twice.
                    it.isNotEmpty()
                }
                ?: item?.quarterKs?.filter { k -> k.data !== TickCandleTag } ?: emptyList()).let {
                    it + listOfNotNull(
                        tick?.let { validTick ->
                            if (validTick.close.isNotValid()) {
                                null
                            } else {
                                // TickCandleTag is the data of this candle, and the identity check
                                // above relies on it to strip the candle on the next build.
                                CandleEntry(
                                    (it.lastIndex + 1).toFloat(),
                                    validTick.high.toFloat(),
                                    validTick.low.toFloat(),
                                    validTick.open.toFloat(),
                                    validTick.close.toFloat(),
                                    TickCandleTag
                                )
                            }
                        }
                    )
                }
            // These are the highest and lowest minute closes of the day, or NaN when there are no
            // minute trades.
            val highestPrice = minuteTrades
                ?.maxOfOrNull { it.close }
                .orNaN()
            val lowestPrice = minuteTrades
                ?.minOfOrNull { it.close }
                .orNaN()
            val frameMax: Double
            val frameMin: Double
            // Percent5 and HL frames are symmetric around the reference price. With rp 100 and
            // Percent5 the start is 105/95, and a high of 107 lifts the top to 107. The larger
            // distance, 7, is then used on both sides, giving 107/93.
            when (stockAxisBound) {
                StockAxisBound.Percent5,
                StockAxisBound.HL -> {
                    val scale = when (stockAxisBound) {
                        StockAxisBound.Percent5 -> {
                            0.05
                        }
                        StockAxisBound.HL -> {
                            0.025
                        }
                        else -> {
                            0.0
                        }
                    }
                    val m = (rp * (1 + scale)) to (rp * (1 - scale))
                    // An invalid high becomes Double.MIN_VALUE, the smallest positive double, so
                    // for positive prices the bound stays as computed. An invalid low becomes
                    // Double.MAX_VALUE, which leaves the lower bound as computed.
                    val upperBound = m.first.coerceAtLeast(highestPrice ifNotValid Double.MIN_VALUE)
                    val lowerBound = m.second.coerceAtMost(lowestPrice ifNotValid Double.MAX_VALUE)
                    val stockAxisPercentThreshold = max(
                        abs(upperBound - rp),
                        abs(rp - lowerBound)
                    )
                    frameMax = rp + stockAxisPercentThreshold
                    frameMin = rp - stockAxisPercentThreshold
                }
                // The Limit frame uses the daily limit prices widened to the day's extremes, and
                // it need not be symmetric around rp.
                StockAxisBound.Limit -> {
                    frameMax = lu.coerceAtLeast(highestPrice ifNotValid Double.MIN_VALUE)
                    frameMin = ld.coerceAtMost(lowestPrice ifNotValid Double.MAX_VALUE)
                }
            }
            val m = frameMax to frameMin
            // Each pair joins a frame edge with the day's extreme on that side: the top with the
            // high and the bottom with the low.
            val axis = listOf(
                m.first to highestPrice,
                m.second to lowestPrice
            )
            // A side is in danger when the gap between its extreme and its edge is under 22% of
            // that edge's distance from rp. A NaN extreme makes the comparison false, so it never
            // qualifies.
            val fiveDangerRate = 0.22
            // 價格貼近邊界的那一側
            val dangerAxis = axis
                .filter {
                    abs(it.first - it.second) /
                            abs(it.first - rp) < fiveDangerRate
                }
            // When both sides qualify, the side whose extreme is closest to its edge decides.
            val p = dangerAxis
                .minByOrNull {
                    abs(it.first - it.second)
                }?.second
            val (scopePriceMax, scopePriceMin) =
                if (dangerAxis.isNotEmpty()
                    && p != null
                ) {
                    // The range is rescaled so that the extreme sits at 78% of the half-range.
                    // With frame 107/93, rp 100 and a high of 106, the ratio is 1/7, under 0.22.
                    // The half-range becomes 6 / 0.78 ≈ 7.69, giving an axis of 107.69/92.31,
                    // symmetric around rp even in Limit mode.
                    val stockAxisPercentThreshold =
                        abs(p - rp) / (1 - fiveDangerRate)
                    (rp + stockAxisPercentThreshold) to (rp - stockAxisPercentThreshold)
                } else {
                    // When no side is in danger, the axis equals the frame.
                    m.first to m.second
                }
            val calculatedPrices = mutableListOf<Entry>()
            val calculatedAvgPrices = mutableListOf<Entry>()
            val calculatedVolumes = mutableListOf<BarEntry>()
            // The first minute trade fixes the trading day, and 09:00 and 13:30 Taipei time on
            // that date bound the intraday chart. With no minute trades both bounds stay null and
            // no points are built.
            val dailyOpenTimeMillis = minuteTrades?.firstOrNull()?.timeInMillis
            val minOpenTime = dailyOpenTimeMillis?.let { time ->
                getTaipeiTime(time).also { calendar ->
                    calendar[Calendar.HOUR_OF_DAY] = 9
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                }.timeInMillis
            }
            val maxCloseTime = dailyOpenTimeMillis?.let { time ->
                getTaipeiTime(time).also { calendar ->
                    calendar[Calendar.HOUR_OF_DAY] = 13
                    calendar[Calendar.MINUTE] = 30
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                }.timeInMillis
            }
            if (dailyOpenTimeMillis != null
                && minOpenTime != null
                && maxCloseTime != null
            ) {
                // x is whole minutes since 09:00, truncated, so a trade at 09:05:30 lands at x 5.
                // Trades after 13:30 are dropped, and a trade before 09:00 would get a negative x.
                minuteTrades?.forEach { trade ->
                    val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(
                        trade.timeInMillis - minOpenTime
                    )
                    // The anonymous object holds the source MinuteTradeData as the entry's data,
                    // so the trade can be read back from a chart point.
                    val marker = object {
                        val minuteTrade = trade
                    }
                    when {
                        trade.timeInMillis > maxCloseTime -> {

                        }
                        else -> {
                            calculatedPrices += Entry(
                                diffMinutes.toFloat(),
                                trade.close.toFloat(),
                                marker
                            )
                            // Average points are collected only when the average line is on, which
                            // matches how avgPrices is chosen below.
                            if (showAvgPriceLine) {
                                calculatedAvgPrices += Entry(
                                    diffMinutes.toFloat(),
                                    trade.averagePrice.toFloat()
                                )
                            }
                            calculatedVolumes += BarEntry(
                                diffMinutes.toFloat(),
                                trade.volume.toFloat()
                            )
                        }
                    }
                }
            }
            // Rows at positions 0 to 49 are always available, and later rows only for paid
            // members.
            val display = index < 50 || authStatus.isPaid

            // Stock falls back to a Stock made from the id when stockMap lacks it. price1 and
            // price5 take the frame edges, while axisMax and axisMin take the axis, which may have
            // been widened.
            CustomGroupRealtimeItem(
                isAvailable = display,
                addedInMillis = 0,
                tradeInMillis = 0,
                serialNumber = signal.serialNumber,
                stock = stockMap[signal.stockId] ?: Stock(signal.stockId, signal.stockId),
                price = tick?.close ifNotValid item?.price.orNaN(),
                priceChanged = tick?.priceChanged ifNotValid item?.priceChanged.orNaN(),
                quoteChanged = tick?.quoteChanged ifNotValid item?.quoteChanged.orNaN(),
                volume = tick?.totalVolume ifNotValid item?.volume.orNaN(),
                signalCount = signal.signalCount,
                useCaseSignal = signal.useCaseSignal,
                signalTimeMillis = signal.signalTimeMillis,
                signalIndex = if (minOpenTime != null
                    && signal.signalTimeMillis != null
                ) {
                    // The signal uses the same minute scale as the price points, so a signal at
                    // 10:15 maps to x 75 and lines up with the price curve.
                    val diffMillis = signal.signalTimeMillis - minOpenTime
                    TimeUnit.MILLISECONDS.toMinutes(diffMillis).toInt()
                } else {
                    item?.signalIndex
                },
                quarterKs = quarterKs,
                isAbsolute = stockAxisDisplay == StockAxisDisplay.Absolute,
                price1 = (frameMax ifNotValid item?.price1.orNaN()),
                price5 = (frameMin ifNotValid item?.price5.orNaN()),
                limitUp = (lu ifNotValid item?.limitUp.orNaN()),
                limitDown = (ld ifNotValid item?.limitDown.orNaN()),
                axisMax = (scopePriceMax ifNotValid item?.axisMax.orNaN()),
                axisMin = (scopePriceMin ifNotValid item?.axisMin.orNaN()),
                prices = calculatedPrices
                    .toList()
                    .takeIf {
                        // Fresh prices are used only if every point has a valid y. A single
                        // invalid close makes the whole list fall back to the previous item.
                        it.isNotEmpty()
                                && it.all { entry ->
                            entry.y.isValid()
                        }
                    }
                    ?: item?.prices ?: emptyList(),
                avgPrices = if (showAvgPriceLine) {
                    calculatedAvgPrices
                        .toList()
                        .takeIf {
                            // Average points only need to be non-empty; they are not checked for
                            // validity the way prices and volumes are.
                            it.isNotEmpty()
                        }
                        ?: item?.avgPrices ?: emptyList()
                } else {
                    emptyList()
                },
                referencePrice = rp ifNotValid
                        item?.referencePrice.orNaN(),
                ah = if (stockCdp.isEmpty()) {
                    // An empty CDP map sets all five levels to NaN instead of keeping the old
                    // ones. A map that only lacks this stock keeps the previous item's levels.
                    Double.NaN
                } else {
                    cdp?.ah.orNaN() ifNotValid
                            item?.ah.orNaN()
                },
                nh = if (stockCdp.isEmpty()) {
                    Double.NaN
                } else {
                    cdp?.nh.orNaN() ifNotValid
                            item?.nh.orNaN()
                },
                middle = if (stockCdp.isEmpty()) {
                    Double.NaN
                } else {
                    cdp?.middle.orNaN() ifNotValid
                            item?.middle.orNaN()
                },
                nl = if (stockCdp.isEmpty()) {
                    Double.NaN
                } else {
                    cdp?.nl.orNaN() ifNotValid
                            item?.nl.orNaN()
                },
                al = if (stockCdp.isEmpty()) {
                    Double.NaN
                } else {
                    cdp?.al.orNaN() ifNotValid
                            item?.al.orNaN()
                },
                volumes = calculatedVolumes
                    .toList()
                    .takeIf {
                        // Volumes follow the same all-valid rule as prices. volumeMax falls back
                        // to the previous item only when the minute trades are null or empty.
                        it.isNotEmpty()
                                && it.all { entry ->
                            entry.y.isValid()
                        }
                    }
                    ?: item?.volumes ?: emptyList(),
                volumeMax = minuteTrades?.maxOfOrNull { it.volume } ?: item?.volumeMax
            )
        }
    }

}
