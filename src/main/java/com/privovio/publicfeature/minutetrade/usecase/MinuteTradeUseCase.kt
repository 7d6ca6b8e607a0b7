package com.privovio.publicfeature.minutetrade.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.targetInformationBatches
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.EmergingStockCandlestick
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick
import io.reactivex.Flowable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx2.asFlowable

/**
 * One minute of trading.
 *
 * @property averagePrice the volume-weighted average price of the day up to this minute
 * @property timeInMillis start of the minute
 */
data class MinuteTradeData(
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val averagePrice: Double,
    val volume: Long,
    val timeInMillis: Long,
)

/**
 * The day's one-minute bars of a stock, in time order; a new list follows every trade.
 */
interface MinuteTradeUseCase {
    operator fun invoke(stockId: String): Flowable<List<MinuteTradeData>>
}

/**
 * [MinuteTradeUseCase] over the candlestick records of listed stocks ([StockCandlestick]) or of
 * emerging stocks ([EmergingStockCandlestick]); only one-minute candles are used.
 */
class MinuteTradeUseCaseImpl private constructor(
    private val repository: AdditionalInformationRepository,
    private val candlestickClass: KClass<out AdditionalInformation>,
    private val toCandle: (AdditionalInformation) -> Candle,
) : MinuteTradeUseCase {

    /**
     * A candle as both record types give it.
     */
    private data class Candle(
        val serialNumber: Long,
        val timeInMillis: Long,
        val interval: Long,
        val open: Double,
        val high: Double,
        val low: Double,
        val close: Double,
        val volume: Long,
    )

    override fun invoke(stockId: String): Flowable<List<MinuteTradeData>> {
        // The day so far comes as one batch, so the first list holds every minute traded yet.
        return repository.targetInformationBatches(candlestickClass, stockId)
            .scan(sortedMapOf<Long, Candle>()) { candles, batch ->
                sortedMapOf<Long, Candle>().apply {
                    putAll(candles)
                    batch.map(toCandle).filter { it.interval == ONE_MINUTE }.forEach { candle ->
                        val known = get(candle.timeInMillis)
                        // A minute is pushed again while it is open; the later record wins.
                        if (known == null || candle.serialNumber >= known.serialNumber) put(candle.timeInMillis, candle)
                    }
                }
            }
            .map { candles -> toMinuteTrades(candles.values) }
            .asFlowable()
    }

    private fun toMinuteTrades(candles: Collection<Candle>): List<MinuteTradeData> {
        var amount = 0.0
        var volume = 0L
        return candles.map { candle ->
            amount += candle.close * candle.volume
            volume += candle.volume
            MinuteTradeData(
                open = candle.open,
                high = candle.high,
                low = candle.low,
                close = candle.close,
                averagePrice = if (volume > 0) amount / volume else candle.close,
                volume = candle.volume,
                timeInMillis = candle.timeInMillis
            )
        }
    }

    companion object {
        private const val ONE_MINUTE = 1L

        /**
         * Listed and OTC stocks.
         */
        fun stock(repository: AdditionalInformationRepository): MinuteTradeUseCase =
            MinuteTradeUseCaseImpl(repository, StockCandlestick::class) {
                val c = it as StockCandlestick
                Candle(c.serialNumber, c.timeInMillis, c.interval, c.openPrice, c.highestPrice, c.lowestPrice, c.closePrice, c.volume)
            }

        /**
         * Emerging stocks.
         */
        fun emergingStock(repository: AdditionalInformationRepository): MinuteTradeUseCase =
            MinuteTradeUseCaseImpl(repository, EmergingStockCandlestick::class) {
                val c = it as EmergingStockCandlestick
                Candle(c.serialNumber, c.timeInMillis, c.interval, c.openPrice, c.highestPrice, c.lowestPrice, c.closePrice, c.volume)
            }
    }
}
