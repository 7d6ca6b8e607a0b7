package stubserver

import java.io.File
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.sqrt

/*
 * Stand-in for the maker's market database behind the DTNO table service: listed stocks, their
 * daily bars, brokers, stock labels and chip data, read from the CSV files in stubs/server/data.
 * Indicators (moving averages, Bollinger bands, KD, MACD, RSI, CDP, cost lines) are computed here
 * from the daily bars.
 */

class Stock(val id: String, val name: String, val market: String, val groupId: String)

class DayBar(
    val date: String,
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val volume: Long,
    val dayTradeVolume: Long
)

class Chips(
    val mainForcePercent: Double,
    val dealerPercent: Double,
    val dealerHedgePercent: Double,
    val warrantAmount: Double,
    val topBuyBrokers: List<String>
)

class Product(val areaId: Int, val commKey: String, val name: String, val countryCode: Int)

class MarketData(
    val stocks: List<Stock>,
    val bars: Map<String, List<DayBar>>,
    val brokers: List<Pair<String, String>>,
    val labels: Map<String, Map<String, String>>,
    val chips: Map<Pair<String, String>, Chips>,
    val products: List<Product>
) {
    /** Every trade date in the data, ascending (yyyyMMdd). */
    val tradeDates: List<String> = bars.values.flatMap { list -> list.map { it.date } }.distinct().sorted()

    fun stock(id: String): Stock? = stocks.firstOrNull { it.id == id }

    /** The last trade date on or before [date]; the first one when [date] is earlier than all. */
    fun tradeDateOnOrBefore(date: String?): String? {
        if (date.isNullOrBlank()) return tradeDates.lastOrNull()
        return tradeDates.lastOrNull { it <= date } ?: tradeDates.firstOrNull()
    }

    companion object {
        fun load(dir: File): MarketData {
            val stocks = csv(File(dir, "stocks.csv")).map {
                Stock(it.getValue("股票代號"), it.getValue("股票名稱"), it.getValue("上市上櫃"), it.getValue("所屬ID"))
            }
            val bars = csv(File(dir, "dayk.csv")).groupBy({ it.getValue("股票代號") }) {
                DayBar(
                    date = it.getValue("日期"),
                    open = it.getValue("開盤價").toDouble(),
                    high = it.getValue("最高價").toDouble(),
                    low = it.getValue("最低價").toDouble(),
                    close = it.getValue("收盤價").toDouble(),
                    volume = it.getValue("成交量").toLong(),
                    dayTradeVolume = it.getValue("當沖成交量").toLong()
                )
            }.mapValues { (_, list) -> list.sortedBy { it.date } }
            val brokers = csv(File(dir, "brokers.csv")).map { it.getValue("代號") to it.getValue("名稱") }
            val labels = csv(File(dir, "labels.csv")).associateBy { it.getValue("股票代號") }
            val chips = csv(File(dir, "chips.csv")).associate {
                (it.getValue("股票代號") to it.getValue("日期")) to Chips(
                    mainForcePercent = it.getValue("近1日前15大主力買賣超％").toDouble(),
                    dealerPercent = it.getValue("自營比%").toDouble(),
                    dealerHedgePercent = it.getValue("自營比(避險)%").toDouble(),
                    warrantAmount = it.getValue("權證買賣超金額(萬)").toDouble(),
                    topBuyBrokers = it.getValue("買超券商").split('|').filter(String::isNotBlank)
                )
            }
            val listed = stocks.map { stock ->
                Product(if (stock.market == "2") 12 else 11, stock.id, stock.name, 158)
            }
            val products = csv(File(dir, "products.csv")).map {
                Product(it.getValue("areaId").toInt(), it.getValue("commKey"), it.getValue("name"), it.getValue("countryCode").toInt())
            } + listed
            return MarketData(stocks, bars, brokers, labels, chips, products)
        }

        /** A CSV file with a header row, no quoting (the data files have no commas in values). */
        fun csv(file: File): List<Map<String, String>> {
            if (!file.exists()) return emptyList()
            val lines = file.readLines(Charsets.UTF_8).filter { it.isNotBlank() }
            val header = lines.first().split(',')
            return lines.drop(1).map { line ->
                val cells = line.split(',')
                header.withIndex().associate { (i, name) -> name to cells.getOrElse(i) { "" } }
            }
        }
    }
}

/**
 * Indicators of one stock's daily bars, by bar index.
 */
class Indicators(private val bars: List<DayBar>) {

    fun ma(i: Int, n: Int): Double? =
        if (i + 1 < n) null else (i - n + 1..i).sumOf { bars[it].close } / n

    fun std(i: Int, n: Int): Double? {
        val mean = ma(i, n) ?: return null
        return sqrt((i - n + 1..i).sumOf { (bars[it].close - mean).let { d -> d * d } } / n)
    }

    fun bollingerUpper(i: Int): Double? = ma(i, 20)?.let { it + 2 * std(i, 20)!! }
    fun bollingerLower(i: Int): Double? = ma(i, 20)?.let { it - 2 * std(i, 20)!! }

    /** Band width in percent of the middle line. */
    fun bandWidth(i: Int): Double? {
        val mid = ma(i, 20) ?: return null
        return (bollingerUpper(i)!! - bollingerLower(i)!!) / mid * 100
    }

    /** Where the close lies in the band: 1 at the upper line, -1 at the lower line. */
    fun bollingerCoefficient(i: Int): Double? {
        val mid = ma(i, 20) ?: return null
        val half = 2 * std(i, 20)!!
        return if (half == 0.0) 0.0 else (bars[i].close - mid) / half
    }

    private val kd: List<Pair<Double, Double>> by lazy {
        var k = 50.0
        var d = 50.0
        bars.indices.map { i ->
            val from = maxOf(0, i - 8)
            val high = (from..i).maxOf { bars[it].high }
            val low = (from..i).minOf { bars[it].low }
            val rsv = if (high == low) 50.0 else (bars[i].close - low) / (high - low) * 100
            k = k * 2 / 3 + rsv / 3
            d = d * 2 / 3 + k / 3
            k to d
        }
    }

    fun k9(i: Int) = kd[i].first
    fun d9(i: Int) = kd[i].second

    private fun ema(values: List<Double>, n: Int): List<Double> {
        val alpha = 2.0 / (n + 1)
        var last = values.first()
        return values.map { v -> (alpha * v + (1 - alpha) * last).also { last = it } }
    }

    private val dif: List<Double> by lazy {
        val closes = bars.map { it.close }
        ema(closes, 12).zip(ema(closes, 26)) { a, b -> a - b }
    }
    private val macd: List<Double> by lazy { ema(dif, 9) }

    fun dif(i: Int) = dif[i]
    fun macd(i: Int) = macd[i]

    fun rsi(i: Int, n: Int): Double? {
        if (i < n) return null
        var up = 0.0
        var down = 0.0
        for (j in i - n + 1..i) {
            val change = bars[j].close - bars[j - 1].close
            if (change > 0) up += change else down -= change
        }
        return if (up + down == 0.0) 50.0 else up / (up + down) * 100
    }

    /** Volume-weighted average price of the last [n] bars: an estimate of a holder group's cost. */
    fun vwap(i: Int, n: Int): Double? {
        if (i + 1 < n) return null
        val range = i - n + 1..i
        val volume = range.sumOf { bars[it].volume }
        return if (volume == 0L) null else range.sumOf { (bars[it].high + bars[it].low + bars[it].close) / 3 * bars[it].volume } / volume
    }
}

/** Taiwan stock price tick for a price level. */
fun tick(price: Double): Double = when {
    price < 10 -> 0.01
    price < 50 -> 0.05
    price < 100 -> 0.1
    price < 500 -> 0.5
    price < 1000 -> 1.0
    else -> 5.0
}

/** Limit-up price: 10% above the reference, rounded down to a tick. */
fun limitUp(reference: Double): Double {
    val raw = reference * 1.1
    val t = tick(raw)
    return round(floor(raw / t + 1e-9) * t * 100) / 100
}

/** Limit-down price: 10% below the reference, rounded up to a tick. */
fun limitDown(reference: Double): Double {
    val raw = reference * 0.9
    val t = tick(raw)
    return round(kotlin.math.ceil(raw / t - 1e-9) * t * 100) / 100
}

fun Double.same(other: Double) = abs(this - other) < 1e-6

/** Number text as the tables give it: at most 2 decimals, no trailing zeros. */
fun Double.cell(): String {
    val rounded = round(this * 100) / 100
    return if (rounded == floor(rounded)) rounded.toLong().toString() else rounded.toString()
}
