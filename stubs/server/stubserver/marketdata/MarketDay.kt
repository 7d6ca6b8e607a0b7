package stubserver.marketdata

import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

/*
 * Stand-in for the maker's realtime market-data store: one trading day of a few listed stocks,
 * read from stubs/server/data/market (stocks.csv, daily.csv and minute-<yyyyMMdd>.csv). The day is
 * replayed minute by minute; every record the server gives (calculation, candlestick, order book,
 * price statistics, signals) is computed here from the minute bars traded so far.
 */

class MarketStock(val id: String, val name: String, val market: String, val industry: String)

class MinuteBar(
    val index: Int,
    val timeMillis: Long,
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val volume: Long,
)

class MarketDay(dataDir: File, val date: String) {

    val stocks: List<MarketStock>
    val bars: Map<String, List<MinuteBar>>
    val referencePrice: Map<String, Double>
    val previousVolume: Map<String, Long>
    val openMillis: Long
    val closeMillis: Long

    init {
        fun rows(name: String) = File(dataDir, name).readLines(Charsets.UTF_8).drop(1)
            .filter { it.isNotBlank() }.map { it.split(',') }
        stocks = rows("stocks.csv").map { MarketStock(it[0], it[1], it[2], it[3]) }
        val day = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE)
        val zone = ZoneId.of("Asia/Taipei")
        openMillis = day.atTime(LocalTime.of(9, 0)).atZone(zone).toInstant().toEpochMilli()
        closeMillis = day.atTime(LocalTime.of(13, 30)).atZone(zone).toInstant().toEpochMilli()
        val daily = rows("daily.csv").groupBy { it[0] }
        // The reference price is the close of the trading day before, as on the exchange.
        val previous = daily.mapValues { (_, days) -> days.filter { it[1] < date }.maxByOrNull { it[1] } }
        referencePrice = previous.mapNotNull { (id, row) -> row?.let { id to it[5].toDouble() } }.toMap()
        previousVolume = previous.mapNotNull { (id, row) -> row?.let { id to it[6].toLong() } }.toMap()
        bars = rows("minute-$date.csv").groupBy { it[0] }.mapValues { (_, list) ->
            list.mapIndexed { index, row ->
                val (hour, minute) = row[1].split(':').map { it.toInt() }
                MinuteBar(
                    index = index,
                    timeMillis = day.atTime(hour, minute).atZone(zone).toInstant().toEpochMilli(),
                    open = row[2].toDouble(),
                    high = row[3].toDouble(),
                    low = row[4].toDouble(),
                    close = row[5].toDouble(),
                    volume = row[6].toLong()
                )
            }
        }
    }

    val minutes: Int get() = bars.values.maxOf { it.size }

    fun stock(id: String): MarketStock? = stocks.firstOrNull { it.id == id }

    fun limitUp(id: String): Double = referencePrice.getValue(id).let { floorToTick(it * 1.1) }

    fun limitDown(id: String): Double = referencePrice.getValue(id).let { ceilToTick(it * 0.9) }

    companion object {
        /** The Taiwan exchange's price step at [price]. */
        fun tick(price: Double): Double = when {
            price < 10 -> 0.01
            price < 50 -> 0.05
            price < 100 -> 0.1
            price < 500 -> 0.5
            price < 1000 -> 1.0
            else -> 5.0
        }

        fun floorToTick(price: Double): Double = tick(price).let { t -> round2(floor(price / t + 1e-9) * t) }

        fun ceilToTick(price: Double): Double = tick(price).let { t -> round2(ceil(price / t - 1e-9) * t) }

        fun round2(value: Double): Double = round(value * 100) / 100
    }
}
