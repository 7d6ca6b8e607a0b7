package stubserver.marketdata

import kotlin.math.abs

/*
 * The realtime records of the stand-in market, computed from the minute bars traded so far. Each
 * record is a map of its attribute names (the names the app's config lists) to text; a row is
 * the values in code-point order of the names, or in the column order a query asks for.
 */

typealias Record = Map<String, String>

fun Record.row(): List<String> = keys.sorted().map { getValue(it) }

fun Record.row(columns: List<String>): List<String> = columns.map { this[it].orEmpty() }

private fun num(value: Double): String = MarketDay.round2(value).toString()

/** The market of each index the stand-in knows. */
val INDEX_MARKETS = mapOf("TWA00" to "TWSE")

/** The futures the stand-in knows, each trading at its index's price (TXF1, 台指期, on TWA00) with its members' volumes. */
val FUTURES_INDEXES = mapOf("TXF1" to "TWA00")

class MarketRecords(private val day: MarketDay) {

    /** A signal fired by a bar: which rule (channel), for which stock, with its record. */
    class FiredSignal(val serialNumber: Long, val stockId: String, val channel: String, val barIndex: Int, val record: Record)

    /** Every signal of the day, in firing order; only those of traded bars are ever given out. */
    val signals: List<FiredSignal> = computeSignals()

    fun commodity(id: String): Record {
        val stock = day.stock(id) ?: return emptyMap()
        return mapOf(
            "參考價" to num(day.referencePrice.getValue(id)),
            "商品名稱" to stock.name,
            "市場別" to stock.market,
            "收盤時間" to day.closeMillis.toString(),
            "標的" to id,
            "漲停價" to num(day.limitUp(id)),
            "產業別" to stock.industry,
            "跌停價" to num(day.limitDown(id)),
            "進階股票分類" to "STOCK",
            "開盤時間" to day.openMillis.toString(),
        )
    }

    /** The calculation after bar [index]: the day's prices and volumes up to it. */
    fun calculation(id: String, index: Int): Record {
        val bars = day.bars.getValue(id).subList(0, index + 1)
        val bar = bars.last()
        val reference = day.referencePrice.getValue(id)
        val totalVolume = bars.sumOf { it.volume }
        val previousClose = if (index == 0) bar.open else bars[index - 1].close
        val (majorBuy, majorSell) = majorVolumes(bar)
        val majorTotal = bars.sumOf { majorVolumes(it).let { (b, s) -> b - s } }
        val retailTotal = bars.sumOf { b -> majorVolumes(b).let { (mb, ms) -> (b.volume - mb) - (b.volume - ms) } }
        val estimated = totalVolume.toDouble() * day.minutes / (index + 1)
        val tick = MarketDay.tick(bar.close)
        return mapOf(
            "交易時間" to bar.timeMillis.toString(),
            "今日大戶買賣超累計張數" to majorTotal.toString(),
            "今日散戶買賣超累計張數" to retailTotal.toString(),
            "傳輸序號" to (index + 1).toString(),
            // 1 at the bid (price fell), 2 at the ask (price rose), 0 unchanged
            "內外盤旗標" to when {
                bar.close > previousClose -> "2"
                bar.close < previousClose -> "1"
                else -> "0"
            },
            "即時成交價" to num(bar.close),
            "即時成交量" to bar.volume.toString(),
            "均價" to num(averagePrice(bars)),
            "成交委買價" to num(bar.close),
            "成交委賣價" to num(bar.close + tick),
            "最低價" to num(bars.minOf { it.low }),
            "最高價" to num(bars.maxOf { it.high }),
            "標的" to id,
            "漲跌" to num(bar.close - reference),
            "漲跌幅" to num((bar.close - reference) / reference * 100),
            "索引" to index.toString(),
            "累計成交量" to totalVolume.toString(),
            "該分鐘大戶買張數" to majorBuy.toString(),
            "該分鐘大戶買賣超張數" to (majorBuy - majorSell).toString(),
            "該分鐘大戶賣張數" to majorSell.toString(),
            "該分鐘散戶買張數" to (bar.volume - majorBuy).toString(),
            "該分鐘散戶買賣超張數" to (majorSell - majorBuy).toString(),
            "該分鐘散戶賣張數" to (bar.volume - majorSell).toString(),
            "開盤價" to num(bars.first().open),
            "預估放量比" to num(estimated / (day.previousVolume[id] ?: totalVolume)),
            "預估量" to num(estimated),
        )
    }

    /** The trade of minute [index] as one tick. */
    fun tick(id: String, index: Int): Record {
        val calculation = calculation(id, index)
        return listOf("交易時間", "傳輸序號", "內外盤旗標", "即時成交價", "即時成交量", "成交委買價", "成交委賣價", "標的", "漲跌", "漲跌幅", "累計成交量")
            .associateWith { calculation.getValue(it) }
    }

    /** The big and small traders' buying and selling of minute [index]. */
    fun wholesalerRetail(id: String, index: Int): Record {
        val calculation = calculation(id, index)
        return listOf("交易時間", "今日大戶買賣超累計張數", "今日散戶買賣超累計張數", "傳輸序號", "標的", "索引", "該分鐘大戶買張數",
            "該分鐘大戶買賣超張數", "該分鐘大戶賣張數", "該分鐘散戶買張數", "該分鐘散戶買賣超張數", "該分鐘散戶賣張數")
            .associateWith { calculation.getValue(it) }
    }

    fun candlestick(id: String, index: Int): Record {
        val bars = day.bars.getValue(id)
        val bar = bars[index]
        return mapOf(
            "傳輸序號" to (index + 1).toString(),
            "區間成交總量" to bar.volume.toString(),
            "收盤價" to num(bar.close),
            "時間" to bar.timeMillis.toString(),
            "時間間隔" to "1",
            "最低價" to num(bar.low),
            "最高價" to num(bar.high),
            "標的" to id,
            "索引" to index.toString(),
            "累積成交總量" to bars.subList(0, index + 1).sumOf { it.volume }.toString(),
            "開盤價" to num(bar.open),
        )
    }

    /** The five best bids from the last price down and asks above it, sized from the bar's volume. */
    fun entrust(id: String, index: Int): Record {
        val bar = day.bars.getValue(id)[index]
        val names = listOf("一", "二", "三", "四", "五")
        val record = linkedMapOf("傳輸序號" to (index + 1).toString(), "揭示時間" to bar.timeMillis.toString(), "標的" to id)
        var bid = bar.close
        var ask = bar.close + MarketDay.tick(bar.close)
        names.forEachIndexed { level, name ->
            record["第${name}買進價"] = num(bid)
            record["第${name}買進量"] = (bar.volume / (level + 2) + level + 1).toString()
            record["第${name}賣出價"] = num(ask)
            record["第${name}賣出量"] = (bar.volume / (level + 3) + level + 2).toString()
            bid = MarketDay.round2(bid - MarketDay.tick(bid - 0.001))
            ask = MarketDay.round2(ask + MarketDay.tick(ask))
        }
        return record
    }

    /** Volume per traded price up to bar [index]: at the ask when the price rose, at the bid when it fell. */
    fun priceStatistics(id: String, index: Int): List<Record> {
        val bars = day.bars.getValue(id).subList(0, index + 1)
        val byPrice = sortedMapOf<Double, LongArray>()
        bars.forEachIndexed { i, bar ->
            val previous = if (i == 0) bar.open else bars[i - 1].close
            val volumes = byPrice.getOrPut(bar.close) { LongArray(3) }
            volumes[if (bar.close < previous) 0 else if (bar.close > previous) 1 else 2] += bar.volume
        }
        return byPrice.map { (price, v) ->
            mapOf(
                "中立總量" to v[2].toString(),
                "傳輸序號" to (index + 1).toString(),
                "內盤總量" to v[0].toString(),
                "即時成交價" to num(price),
                "外盤總量" to v[1].toString(),
                "標的" to id,
            )
        }
    }

    /**
     * The order statistics of an index's market (TWA00: the TWSE stocks) up to bar [index]: each
     * rising minute of a stock counts as one buy order of its volume, each falling one as a sell
     * order; 股票 counts only the stocks, not the ETFs (ids beginning with 00). Null for an index
     * the stand-in does not know.
     */
    fun marketTick(indexId: String, index: Int): Record? {
        val market = INDEX_MARKETS[indexId] ?: return null
        val members = day.stocks.filter { it.market == market }
        fun orders(ids: List<String>): List<Long> {
            var buyVolume = 0L
            var buyCount = 0L
            var sellVolume = 0L
            var sellCount = 0L
            ids.forEach { id ->
                day.bars.getValue(id).take(index + 1).forEach { bar ->
                    if (bar.close > bar.open) { buyVolume += bar.volume; buyCount++ }
                    if (bar.close < bar.open) { sellVolume += bar.volume; sellCount++ }
                }
            }
            return listOf(buyVolume, buyCount, sellVolume, sellCount)
        }
        fun average(volume: Long, count: Long) = num(if (count == 0L) 0.0 else volume.toDouble() / count)
        val record = linkedMapOf(
            "交易時間" to day.bars.getValue(members.first().id)[index].timeMillis.toString(),
            "傳輸序號" to (index + 1).toString(),
        )
        listOf("委託" to members.map { it.id }, "股票委託" to members.map { it.id }.filterNot { it.startsWith("00") })
            .forEach { (prefix, ids) ->
                val (buyVolume, buyCount, sellVolume, sellCount) = orders(ids)
                record[prefix + "買進張數"] = buyVolume.toString()
                record[prefix + "買進筆數"] = buyCount.toString()
                record[prefix + "買進平均張數"] = average(buyVolume, buyCount)
                record[prefix + "賣出張數"] = sellVolume.toString()
                record[prefix + "賣出筆數"] = sellCount.toString()
                record[prefix + "賣出平均張數"] = average(sellVolume, sellCount)
                record[prefix + "淨總買賣張數"] = (buyVolume - sellVolume).toString()
                record[prefix + "淨總買賣筆數"] = (buyCount - sellCount).toString()
                record[prefix + "淨總買賣平均張數"] = average(buyVolume - sellVolume, buyCount - sellCount)
            }
        return record
    }

    /**
     * The stand-in's price-weighted index of a market (TWA00: the TWSE stocks): each price is the
     * sum of its members' prices. Null for an index the stand-in does not know.
     */
    private fun indexMembers(indexId: String): List<String>? =
        INDEX_MARKETS[indexId]?.let { market -> day.stocks.filter { it.market == market }.map { it.id } }

    private fun indexReference(members: List<String>): Double = members.sumOf { day.referencePrice.getValue(it) }

    private fun indexAmount(members: List<String>, index: Int): Double =
        members.sumOf { id -> day.bars.getValue(id)[index].let { it.close * it.volume * 1000 } }

    /** The index's trading day. */
    fun indexCommodity(indexId: String): Record? {
        val members = indexMembers(indexId) ?: return null
        return mapOf(
            "交易日" to (day.openMillis - 9 * 3_600_000L).toString(),
            "參考價" to num(indexReference(members)),
            "商品名稱" to (if (indexId == "TWA00") "加權指數" else indexId),
            "收盤時間" to day.closeMillis.toString(),
            "標的" to indexId,
            "開盤時間" to day.openMillis.toString(),
        )
    }

    /** The index's one-minute candle of bar [index]. */
    fun indexCandlestick(indexId: String, index: Int): Record? {
        val members = indexMembers(indexId) ?: return null
        val bars = members.map { day.bars.getValue(it)[index] }
        val closes = (0..index).map { i -> members.sumOf { day.bars.getValue(it)[i].close } }
        val close = closes.last()
        val reference = indexReference(members)
        return mapOf(
            "傳輸序號" to (index + 1).toString(),
            "區間成交總額" to num(indexAmount(members, index)),
            "均價" to num(closes.average()),
            "收盤價" to num(close),
            "時間" to bars.first().timeMillis.toString(),
            "時間間隔" to "1",
            "最低價" to num(bars.sumOf { it.low }),
            "最高價" to num(bars.sumOf { it.high }),
            "標的" to indexId,
            "漲跌幅" to num((close - reference) / reference * 100),
            "索引" to index.toString(),
            "累計成交總額" to num((0..index).sumOf { indexAmount(members, it) }),
            "開盤價" to num(bars.sumOf { it.open }),
        )
    }

    /** The index's quote after bar [index]. */
    fun indexCalculation(indexId: String, index: Int): Record? {
        val members = indexMembers(indexId) ?: return null
        val closes = (0..index).map { i -> members.sumOf { day.bars.getValue(it)[i].close } }
        val close = closes.last()
        val reference = indexReference(members)
        val lasts = members.associateWith { day.bars.getValue(it)[index].close }
        val totalAmount = (0..index).sumOf { indexAmount(members, it) }
        val totalVolume = members.sumOf { id -> day.bars.getValue(id).take(index + 1).sumOf { it.volume } }
        val estimatedVolume = totalVolume.toDouble() * day.minutes / (index + 1)
        return mapOf(
            "上漲家數" to lasts.count { (id, price) -> price > day.referencePrice.getValue(id) }.toString(),
            "下跌家數" to lasts.count { (id, price) -> price < day.referencePrice.getValue(id) }.toString(),
            "交易時間" to day.bars.getValue(members.first())[index].timeMillis.toString(),
            "傳輸序號" to (index + 1).toString(),
            "分均價" to num(closes.average()),
            "即時成交價" to num(close),
            "均價" to num(closes.average()),
            "成交金額" to num(indexAmount(members, index)),
            "最低價" to num(closes.min()),
            "最高價" to num(closes.max()),
            "標的" to indexId,
            "漲停家數" to lasts.count { (id, price) -> price >= day.limitUp(id) }.toString(),
            "漲跌" to num(close - reference),
            "漲跌幅" to num((close - reference) / reference * 100),
            "索引" to index.toString(),
            "累計成交總額" to num(totalAmount),
            "跌停家數" to lasts.count { (id, price) -> price <= day.limitDown(id) }.toString(),
            "開盤價" to num(members.sumOf { day.bars.getValue(it)[0].open }),
            "預估放量比" to num(members.sumOf { day.previousVolume[it] ?: 0L }.takeIf { it > 0 }?.let { estimatedVolume / it } ?: 0.0),
            "預估量" to num(estimatedVolume),
        )
    }

    private fun indexVolume(members: List<String>, index: Int): Long = members.sumOf { day.bars.getValue(it)[index].volume }

    /** The futures' quote after bar [index]: its index's, with volumes. Null for futures the stand-in does not know. */
    fun futuresCalculation(futuresId: String, index: Int): Record? {
        val indexId = FUTURES_INDEXES[futuresId] ?: return null
        val members = indexMembers(indexId)!!
        val quote = indexCalculation(indexId, index)!!.filterKeys {
            it in setOf("交易時間", "傳輸序號", "分均價", "即時成交價", "均價", "成交金額", "最低價", "最高價", "漲跌", "漲跌幅", "索引", "累計成交總額", "開盤價")
        }
        return quote + mapOf(
            "標的" to futuresId,
            "即時成交量" to indexVolume(members, index).toString(),
            "累計成交量" to (0..index).sumOf { indexVolume(members, it) }.toString(),
        )
    }

    /** The futures' one-minute candle of bar [index]: its index's, with volumes. */
    fun futuresCandlestick(futuresId: String, index: Int): Record? {
        val indexId = FUTURES_INDEXES[futuresId] ?: return null
        val members = indexMembers(indexId)!!
        return indexCandlestick(indexId, index)!! + mapOf(
            "標的" to futuresId,
            "區間成交總量" to indexVolume(members, index).toString(),
            "累積成交總量" to (0..index).sumOf { indexVolume(members, it) }.toString(),
        )
    }

    private fun majorVolumes(bar: MinuteBar): Pair<Long, Long> {
        val rising = bar.close >= bar.open
        return (bar.volume * (if (rising) 3 else 2) / 10) to (bar.volume * (if (rising) 2 else 3) / 10)
    }

    private fun averagePrice(bars: List<MinuteBar>): Double {
        val volume = bars.sumOf { it.volume }
        return if (volume == 0L) bars.last().close else bars.sumOf { it.close * it.volume } / volume
    }

    /**
     * The rules, by channel (the app's UseCaseStockSignal channels):
     * RecordHigh 9402638 / RecordLow 9402639: a new high / low of the day after the first 5 minutes;
     * PriceAvgUp 9402835 / PriceAvgDown 9402812: the price crosses above / below the day's average;
     * VolumeBang 9402809: a minute's volume is at least 3 times the average minute so far (after 5);
     * LimitUp 9400290 / LimitDown 9400293: the price reaches the limit;
     * BigAmplitude 9402813: the day's high-low range first reaches 2% of the reference price.
     */
    private fun computeSignals(): List<FiredSignal> {
        val fired = mutableListOf<Triple<Int, String, String>>()
        for (stock in day.stocks) {
            val bars = day.bars[stock.id] ?: continue
            for (i in bars.indices) {
                val bar = bars[i]
                val before = bars.subList(0, i)
                val channels = mutableListOf<String>()
                if (i >= 5 && bar.high > before.maxOf { it.high }) channels += "9402638"
                if (i >= 5 && bar.low < before.minOf { it.low }) channels += "9402639"
                if (i >= 1) {
                    val avgBefore = averagePrice(before)
                    val avgNow = averagePrice(bars.subList(0, i + 1))
                    if (before.last().close <= avgBefore && bar.close > avgNow) channels += "9402835"
                    if (before.last().close >= avgBefore && bar.close < avgNow) channels += "9402812"
                }
                if (i >= 5 && bar.volume >= 3 * before.sumOf { it.volume } / i) channels += "9402809"
                if (abs(bar.close - day.limitUp(stock.id)) < 1e-6) channels += "9400290"
                if (abs(bar.close - day.limitDown(stock.id)) < 1e-6) channels += "9400293"
                val amplitude = { n: Int -> (bars.subList(0, n + 1).maxOf { it.high } - bars.subList(0, n + 1).minOf { it.low }) / day.referencePrice.getValue(stock.id) }
                if (amplitude(i) >= 0.02 && (i == 0 || amplitude(i - 1) < 0.02)) channels += "9402813"
                channels.forEach { fired += Triple(i, stock.id, it) }
            }
        }
        val counts = mutableMapOf<Pair<String, String>, Int>()
        return fired.sortedWith(compareBy({ it.first }, { day.stocks.indexOfFirst { s -> s.id == it.second } }))
            .mapIndexed { n, (index, id, channel) ->
                val count = counts.merge(id to channel, 1, Int::plus)!!
                val calculation = calculation(id, index)
                val close = calculation.getValue("即時成交價").toDouble()
                val record = mapOf(
                    "即時成交價" to calculation.getValue("即時成交價"),
                    "是否成立" to "true",
                    "最低價" to calculation.getValue("最低價"),
                    "最高價" to calculation.getValue("最高價"),
                    "標的" to id,
                    "流水號" to (n + 1).toString(),
                    "漲跌" to calculation.getValue("漲跌"),
                    "漲跌停" to when {
                        abs(close - day.limitUp(id)) < 1e-6 -> "1"
                        abs(close - day.limitDown(id)) < 1e-6 -> "-1"
                        else -> "0"
                    },
                    "漲跌幅" to calculation.getValue("漲跌幅"),
                    "累計成交量" to calculation.getValue("累計成交量"),
                    "累計成立次數" to count.toString(),
                    "訊號時間" to calculation.getValue("交易時間"),
                    "訊號頻道" to channel,
                    "開盤價" to calculation.getValue("開盤價"),
                )
                FiredSignal((n + 1).toLong(), id, channel, index, record)
            }
    }
}
