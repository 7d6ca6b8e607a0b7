/*
 * Builds a live list of minute candlesticks for one stock by joining stored past bars with bars
 * built from the day's intraday trades. The stock's market open and close times drive it all: each
 * new distinct window restarts the pipeline through flatMapLatest and reloads history. Each
 * emission of the trade stream is then grouped into one-minute or five-minute bars, padded with
 * empty bars up to the close, and appended to the history. Each bar then gets its price and
 * percent change against the bar before it.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.minute

import com.privovio.publicfeature.commodity.usecase.StockCommodity
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.repositoryusecase.k.minute.history.HistoryMinuteKRepository
import com.privovio.superdaytraderk.utils.millisToMinutes
import com.privovio.superdaytraderk.utils.minuteToMillis
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.reactive.asFlow

/**
 * 分 K
 */
class MinuteKUseCase(
    private val historyMinuteKRepository: HistoryMinuteKRepository,
    private val instantMinuteKUseCase: MinuteTradeUseCase,
    private val stockCommodityUseCase: StockCommodityUseCase
) {

    /**
     * Market session window in epoch milliseconds. It is built only when both ends are positive,
     * and its data-class equality lets distinctUntilChanged drop repeats of the same window.
     */
    private data class MarketMillis(
        val open: Long,
        val close: Long
    )

    /**
     * Holds one trade minute, or one placeholder minute, before it is grouped into a bar; a NaN
     * close marks a placeholder.
     */
    private data class Mediator(
        val open: Double,
        val high: Double,
        val low: Double,
        val close: Double,
        val avgPrice: Double,
        val volume: Double,
        val timeMillis: Long
    )

    /**
     * The extra bar gives the oldest visible bar a previous close for its change values, and it is
     * removed again with drop(extra) once those values are computed.
     */
    companion object {
        //多抓一根 K
        private const val extra = 1
    }

    /**
     * The returned flow emits nothing until the commodity stream reports a valid open and close,
     * and a new window cancels the work still running for the old one.
     */
    suspend operator fun invoke(
        stockId: String,
        type: MinuteKType
    ): Flow<List<UseCaseMinuteK>> {
        val minute: Int
        val historyCount: Int

        // minute is the bar width in minutes and historyCount the number of stored bars to
        // request. LINE asks for none, so with extra it fetches a single bar, used only as the
        // baseline for the first change value.
        when (type) {
            MinuteKType.LINE -> {
                minute = 1
                historyCount = 0
            }
            MinuteKType.MIN1 -> {
                minute = 1
                historyCount = 1080
            }
            MinuteKType.MIN5 -> {
                minute = 5
                historyCount = 486
            }
        }

        // Only a list with exactly one commodity yields a window. An empty list or several entries
        // make singleOrNull return null, and the zero fallbacks then let mapNotNull skip the
        // emission.
        val minuteFlow: Flow<MarketMillis> = stockCommodityUseCase(listOf(stockId))
            .flowOn(Dispatchers.IO)
            .catchLog("附加_stockCommodityUseCase")
            .mapNotNull { list ->
                val stockCommodity: StockCommodity? = list.singleOrNull()
                val open = stockCommodity?.marketOpenTime ?: 0L
                val close = stockCommodity?.marketCloseTime ?: 0L
                if (open > 0L && close > 0L) {
                    MarketMillis(open, close)
                } else {
                    null
                }
            }

        return minuteFlow
            .distinctUntilChanged()
            .flatMapLatest { market: MarketMillis ->
                val open = market.open
                val close = market.close

                // Requests historyCount + extra bars at the chosen width, for example 486 + 1 =
                // 487 for MIN5.
                val historyMinuteKs = historyMinuteKRepository(
                    stockId,
                    minute,
                    historyCount + extra
                )
                val histories = arrayListOf<UseCaseMinuteK>()
                // Keeps only stored bars that start before today's open, so stored and live bars
                // do not overlap; anything at or after open comes from the trade stream instead.
                historyMinuteKs
                    .forEach { historyMinuteK ->
                        val fakeClose = if (historyMinuteK.timeMillis < open) {
                            // A kept bar's end is capped at 13:30:00.000 on that bar's own day in
                            // Taipei time.
                            getTaipeiTime(historyMinuteK.timeMillis).apply {
                                set(Calendar.HOUR_OF_DAY, 13)
                                set(Calendar.MINUTE, 30)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MILLISECOND, 0)
                            }.timeInMillis
                        } else {
                            null
                        }

                        if (fakeClose == null) return@forEach

                        // The end is the earlier of that cap and start + width − 1 ms; a 5-minute
                        // bar starting at 09:00 ends at 09:04:59.999. Change values stay NaN here
                        // and are filled in after combining.
                        val plainMinuteK = UseCaseMinuteK(
                            open = historyMinuteK.open,
                            high = historyMinuteK.high,
                            low = historyMinuteK.low,
                            close = historyMinuteK.close,
                            avgPrice = Double.NaN,
                            priceChanged = Double.NaN,
                            quoteChanged = Double.NaN,
                            volume = historyMinuteK.volume,
                            openMillis = historyMinuteK.timeMillis,
                            closeMillis = kotlin.math.min(
                                fakeClose,
                                historyMinuteK.timeMillis + minuteToMillis(minute.toLong()) - 1L
                            ),
                            timeMillis = historyMinuteK.timeMillis
                        )
                        histories.add(plainMinuteK)
                    }

                // The trade publisher becomes a flow. mapLatest drops an unfinished rebuild when a
                // newer trade list arrives, and each rebuild starts over from the whole list.
                val minuteKFlow = instantMinuteKUseCase(stockId)
                    .asFlow()
                    .catchLog("附加_instantMinuteKUseCase")
                    .flowOn(Dispatchers.IO)
                    .mapLatest { minuteKs ->
                        val mediators = minuteKs
                            .filter { it.timeInMillis in open..close }
                            .map {
                                // Only trades whose time lies in open..close, both ends included,
                                // reach this mapping.
                                Mediator(
                                    it.open,
                                    it.high,
                                    it.low,
                                    it.close,
                                    it.averagePrice,
                                    it.volume.toDouble(),
                                    it.timeInMillis
                                )
                            }
                            .run {
                                // Padding starts after the latest trade time, or at open when no
                                // trade has arrived yet.
                                val theRealOpenMillis = maxOfOrNull { it.timeMillis } ?: open
                                val theRealMinuteKCount =
                                    millisToMinutes(close - theRealOpenMillis).toInt()
                                val fakes = mutableListOf<Mediator>()
                                // One placeholder is added per whole minute between that point and
                                // close, stamped at each following minute with seconds cleared. A
                                // latest trade at 10:00 and a close at 13:30 give 210
                                // placeholders, from 10:01 through 13:30, so the rest of the
                                // session still has bars.
                                repeat(theRealMinuteKCount) { index ->
                                    fakes.add(
                                        Mediator(
                                            open = Double.NaN,
                                            high = Double.NaN,
                                            low = Double.NaN,
                                            close = Double.NaN,
                                            avgPrice = Double.NaN,
                                            volume = Double.NaN,
                                            timeMillis = getTaipeiTime(
                                                minuteToMillis(index + 1L) + theRealOpenMillis
                                            ).apply {
                                                set(Calendar.SECOND, 0)
                                                set(Calendar.MILLISECOND, 0)
                                            }.timeInMillis
                                        )
                                    )
                                }
                                // Trades keep their order and the placeholders follow them.
                                this + fakes
                            }
                            .groupBy {
                                // The bucket index is whole minutes since open divided by width.
                                // With MIN5, a trade 7 minutes after open lands in bucket 7 / 5 =
                                // 1, which spans open+5 min to open+10 min − 1 ms, with the end
                                // capped at close. groupBy keeps buckets in the order their first
                                // member appears.
                                millisToMinutes(it.timeMillis - open) / minute
                            }
                            .map { (offsetCount, mediators) ->
                                val validMediators = mediators.filter { !it.close.isNaN() }
                                // A bucket holding only placeholders becomes an all-NaN bar that
                                // still keeps its start and end times.
                                if (validMediators.isEmpty()) {
                                    UseCaseMinuteK(
                                        open = Double.NaN,
                                        high = Double.NaN,
                                        low = Double.NaN,
                                        close = Double.NaN,
                                        avgPrice = Double.NaN,
                                        volume = Double.NaN,
                                        priceChanged = Double.NaN,
                                        quoteChanged = Double.NaN,
                                        openMillis = open + minuteToMillis(offsetCount * minute),
                                        closeMillis = kotlin.math.min(
                                            close,
                                            minuteToMillis((offsetCount + 1) * minute) + open - 1L
                                        ),
                                        timeMillis = open + minuteToMillis(offsetCount * minute)
                                    )
                                } else {
                                    // Open comes from the earliest real minute, high and low are
                                    // the extremes over all real minutes, and close and average
                                    // price come from the latest one.
                                    val _open = validMediators
                                        .minByOrNull { it.timeMillis }
                                        ?.open
                                        .orNaN()
                                    val _high = validMediators.maxOf { it.high }
                                    val _low = validMediators.minOf { it.low }
                                    val maxTimeMediator = validMediators
                                        .maxByOrNull { it.timeMillis }
                                    val _close = maxTimeMediator?.close.orNaN()
                                    val _avgPrice = maxTimeMediator?.avgPrice.orNaN()
                                    // Volume is summed over the real minutes, with ifNotValid
                                    // putting 0.0 in place of a volume it does not accept.
                                    val _volume = validMediators.sumOf {
                                        it.volume.ifNotValid(0.0)
                                    }
                                    // Unlike an empty bar, a filled bar takes its timeMillis from
                                    // the latest trade minute in the bucket rather than from the
                                    // bucket start.
                                    UseCaseMinuteK(
                                        open = _open,
                                        high = _high,
                                        low = _low,
                                        close = _close,
                                        avgPrice = _avgPrice,
                                        priceChanged = Double.NaN,
                                        quoteChanged = Double.NaN,
                                        volume = _volume,
                                        openMillis = open + minuteToMillis(offsetCount * minute),
                                        closeMillis = kotlin.math.min(
                                            close,
                                            minuteToMillis((offsetCount + 1) * minute) + open - 1L
                                        ),
                                        timeMillis = maxTimeMediator?.timeMillis ?: 0L
                                    )
                                }
                            }

                        // History bars come first, so the oldest bar in the combined list has no
                        // previous close and its change values become NaN.
                        val combined = histories + mediators
                        // This local name shadows the outer histories list, which stays unchanged,
                        // so every rebuild reuses the same stored bars.
                        val histories = combined
                            .mapIndexed { index, minuteK: UseCaseMinuteK ->
                                val previous = combined
                                    .getOrNull(index - 1)
                                    ?.close
                                    .orNaN()
                                // The change is close minus previous close, and the rate divides
                                // it by the previous close: 100.0 then 101.5 gives 1.5 and 0.015.
                                // A NaN on either side, as next to an empty bar, gives NaN.
                                val changePrice = minuteK.close - previous
                                val quoteChanged = changePrice / previous
                                // copy keeps every other field. drop(extra) then removes the first
                                // bar, whose change had no baseline; if the repository returned no
                                // earlier bar, the first live bar is dropped instead.
                                minuteK.copy(
                                    priceChanged = changePrice,
                                    quoteChanged = quoteChanged
                                )
                            }
                            .drop(extra)

                        histories
                    }

                // Empty lists are not emitted, which happens when at most one bar existed before
                // the drop. flowOn(Default) runs the bar building on Default, while the trade
                // source stays on IO.
                val everMinuteKFlow = minuteKFlow
                    .filter { it.isNotEmpty() }
                    .flowOn(Dispatchers.Default)

                everMinuteKFlow
            }
    }
}
