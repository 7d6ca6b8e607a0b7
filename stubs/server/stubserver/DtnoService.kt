/*
 * DtnoService.query looks up the table number, parses the query, keep and hide strings with
 * DtnoParameters, and builds rows by table kind: listed stocks, brokers, one stock's dates, or
 * every stock passing a screen on one trade date, with StockDay.cell supplying each cell. The rows
 * are then sorted by OrderFlds, with numbers ranked above text. Last, title and rows are cut to
 * the columns kept and not hidden.
 */
package stubserver

/*
 * Stand-in for the maker's DTNO table service (RealTimeAfterMarket/api/Dtno). The dtno number
 * names a table; the parameter string selects its rows (AssignID = stock, AssignDate = date,
 * DTRange = how many dates, DTOrder = 1 oldest first / 0 newest first), filters them (the table's
 * screen, GroupFlds-style group DSL, BrokerList) and orders them (OrderFlds=<column index>|A or D).
 * Every cell is computed from MarketData.
 */

class DtnoTable(val title: List<String>, val data: List<List<String>>)

class DtnoParameters(vararg sources: String) {
    val values: Map<String, String>
    /** Group DSL entries: "id|name|code|field='value'". */
    val groups: List<List<String>>
    /** Column names to keep / to hide. */
    val keepColumns: List<String>
    val hideColumns: List<String>

    init {
        val values = mutableMapOf<String, String>()
        val groups = mutableListOf<List<String>>()
        val keep = mutableListOf<String>()
        val hide = mutableListOf<String>()
        sources.forEachIndexed { index, source ->
            source.split(';').map(String::trim).filter(String::isNotEmpty).forEach { entry ->
                when {
                    entry.count { it == '|' } >= 3 && !entry.startsWith("GroupFlds") -> groups += entry.split('|')
                    entry.contains('=') && !entry.startsWith("GroupFlds") ->
                        values[entry.substringBefore('=').trim()] = entry.substringAfter('=').trim()
                    entry.contains('=') -> Unit
                    index == 1 -> keep += entry.split(',').map(String::trim)
                    index == 2 -> hide += entry.split(',').map(String::trim)
                }
            }
        }
        this.values = values
        this.groups = groups
        this.keepColumns = keep
        this.hideColumns = hide
    }

    val assignId get() = values["AssignID"]
    val assignDate get() = values["AssignDate"]
    val range get() = values["DTRange"]?.toIntOrNull()
    val ascending get() = values["DTOrder"] != "0"

    /** (column index, descending) */
    val orderFields: Pair<Int, Boolean>?
        get() = values["OrderFlds"]?.split('|')?.let { parts ->
            val index = parts[0].toIntOrNull() ?: return null
            index to (parts.getOrNull(1) == "D")
        }

    /** BrokerList='name1','name2' */
    val brokerNames: List<String>?
        get() = values["BrokerList"]?.split(',')?.map { it.trim().trim('\'') }?.filter(String::isNotEmpty)
}

/** One stock on one trade date, with everything a screen column may show. */
class StockDay(val market: MarketData, val stock: Stock, val bars: List<DayBar>, val i: Int) {
    val ind = Indicators(bars)
    val bar get() = bars[i]
    val prev get() = bars.getOrNull(i - 1)
    val reference get() = prev?.close ?: bar.open
    val limitUpPrice get() = limitUp(reference)
    val limitDownPrice get() = limitDown(reference)
    val chips get() = market.chips[stock.id to bar.date]
    val changePercent get() = (bar.close - reference) / reference * 100

    fun changeOver(days: Int): Double? = bars.getOrNull(i - days)?.let { (bar.close - it.close) / it.close * 100 }

    fun crossUp(n: Int): Boolean {
        val ma = ind.ma(i, n) ?: return false
        val prevMa = ind.ma(i - 1, n) ?: return false
        return bar.close > ma && prev!!.close <= prevMa
    }

    fun crossDown(n: Int): Boolean {
        val ma = ind.ma(i, n) ?: return false
        val prevMa = ind.ma(i - 1, n) ?: return false
        return bar.close < ma && prev!!.close >= prevMa
    }

    val bodyPercent get() = (bar.close - bar.open) / reference * 100

    val limitUpStreak: Int
        get() {
            var n = 0
            var j = i
            while (j >= 1 && bars[j].close.same(limitUp(bars[j - 1].close))) { n++; j-- }
            return n
        }

    fun cell(column: String): String = when (column) {
        "股票代號" -> stock.id
        "股票名稱" -> stock.name
        "日期" -> bar.date
        "開盤價" -> bar.open.cell()
        "最高價" -> bar.high.cell()
        "最低價" -> bar.low.cell()
        "收盤價" -> bar.close.cell()
        "漲跌" -> (bar.close - reference).cell()
        "漲幅(%)", "今日氣勢" -> changePercent.cell()
        "成交量" -> bar.volume.toString()
        "當沖成交量", "當沖成交量_近1天" -> bar.dayTradeVolume.toString()
        "當沖比(%)" -> (bar.dayTradeVolume.toDouble() / bar.volume * 100).cell()
        "成交金額(億)" -> (bar.close * bar.volume * 1000 / 1e8).cell()
        "漲停價" -> limitUpPrice.cell()
        "跌停價" -> limitDownPrice.cell()
        "曾經漲停" -> if (bar.high.same(limitUpPrice)) "Y" else ""
        "收盤漲停" -> if (bar.close.same(limitUpPrice)) "Y" else ""
        "曾經跌停" -> if (bar.low.same(limitDownPrice)) "Y" else ""
        "收盤跌停" -> if (bar.close.same(limitDownPrice)) "Y" else ""
        "股價連N日漲停" -> limitUpStreak.toString()
        "昨量比" -> prev?.let { (bar.volume.toDouble() / it.volume).cell() }.orEmpty()
        "近10日均量比" -> if (i >= 10) (bar.volume / ((i - 10 until i).sumOf { bars[it].volume } / 10.0)).cell() else ""
        "近5日漲跌幅%" -> changeOver(5)?.cell().orEmpty()
        "近10日漲跌幅%" -> changeOver(10)?.cell().orEmpty()
        "近5日振幅(%)" -> bars.getOrNull(i - 5)?.let { base ->
            val range = i - 4..i
            ((range.maxOf { bars[it].high } - range.minOf { bars[it].low }) / base.close * 100).cell()
        }.orEmpty()
        "5日均價" -> ind.ma(i, 5)?.cell().orEmpty()
        "10日均價" -> ind.ma(i, 10)?.cell().orEmpty()
        "20日均價" -> ind.ma(i, 20)?.cell().orEmpty()
        "60日均價" -> ind.ma(i, 60)?.cell().orEmpty()
        "股價乖離月線(%)" -> ind.ma(i, 20)?.let { ((bar.close - it) / it * 100).cell() }.orEmpty()
        "開布林係數" -> ind.bollingerCoefficient(i)?.cell().orEmpty()
        "近1期_布林帶寬" -> ind.bandWidth(i)?.cell().orEmpty()
        "保力加通道–頂部(20)" -> ind.bollingerUpper(i)?.cell().orEmpty()
        "保力加通道–底部(20)" -> ind.bollingerLower(i)?.cell().orEmpty()
        "實體K棒" -> (bar.close - bar.open).cell()
        "實體K棒(%)" -> bodyPercent.cell()
        "K(9)" -> ind.k9(i).cell()
        "D(9)" -> ind.d9(i).cell()
        "DIF" -> ind.dif(i).cell()
        "MACD" -> ind.macd(i).cell()
        "DIF-MACD" -> (ind.dif(i) - ind.macd(i)).cell()
        "RSI(5)" -> ind.rsi(i, 5)?.cell().orEmpty()
        "RSI(10)" -> ind.rsi(i, 10)?.cell().orEmpty()
        "AH(最高值)", "NH(近高值)", "CDP(中間值)", "NL(近低值)", "AL(最低值)" -> cdp(column)
        "主力成本線" -> ind.vwap(i, 20)?.cell().orEmpty()
        "外資持股成本" -> ind.vwap(i, 60)?.cell().orEmpty()
        "投信持股成本" -> ind.vwap(i, 10)?.cell().orEmpty()
        "融資成本(推估)" -> ind.ma(i, 30)?.cell().orEmpty()
        "近1日前15大主力買賣超％" -> chips?.mainForcePercent?.cell().orEmpty()
        "自營比%" -> chips?.dealerPercent?.cell().orEmpty()
        "自營比(避險)%" -> chips?.dealerHedgePercent?.cell().orEmpty()
        "買賣超金額(萬)" -> chips?.warrantAmount?.cell().orEmpty()
        "買超1(券商)", "買超2(券商)", "買超3(券商)", "買超4(券商)", "買超5(券商)" -> {
            val n = column.substring(2, 3).toInt()
            chips?.topBuyBrokers?.getOrNull(n - 1)?.let { id -> market.brokers.firstOrNull { it.first == id }?.second }.orEmpty()
        }
        else -> market.labels[stock.id]?.get(column).orEmpty()
    }

    /** CDP levels for this date, from the previous day's high, low and close. */
    private fun cdp(column: String): String {
        val p = prev ?: return ""
        val cdp = (p.high + p.low + 2 * p.close) / 4
        val range = p.high - p.low
        return when (column) {
            "AH(最高值)" -> cdp + range
            "NH(近高值)" -> 2 * cdp - p.low
            "CDP(中間值)" -> cdp
            "NL(近低值)" -> 2 * cdp - p.high
            else -> cdp - range
        }.cell()
    }
}

class DtnoService(private val market: MarketData) {

    private sealed class Table(val columns: List<String>) {
        /** One row per listed stock (no date). */
        class StockList(columns: List<String>) : Table(columns)
        class BrokerList(columns: List<String>) : Table(columns)
        /** One stock's rows over dates. */
        class History(columns: List<String>) : Table(columns)
        /** One row per stock on a date that passes [accept]. */
        class Screen(columns: List<String>, val accept: (StockDay) -> Boolean) : Table(columns)
    }

    private val fillers = listOf(
        "收盤價", "漲跌", "漲幅(%)", "成交量", "當沖成交量", "開盤價", "最高價", "最低價", "5日均價", "10日均價",
        "20日均價", "60日均價", "漲停價", "跌停價", "成交金額(億)", "昨量比", "當沖比(%)", "近5日漲跌幅%", "近10日漲跌幅%"
    )

    /** 股票代號, 股票名稱, [columns]…, with [sortColumn] placed at [sortIndex] (filled up with common columns). */
    private fun screenColumns(sortIndex: Int, sortColumn: String, vararg columns: String): List<String> {
        val list = mutableListOf("股票代號", "股票名稱")
        list += columns.filter { it != sortColumn }
        for (filler in fillers) {
            if (list.size >= sortIndex) break
            if (filler !in list && filler != sortColumn) list += filler
        }
        list.add(minOf(sortIndex, list.size), sortColumn)
        return list
    }

    private fun screen(sortIndex: Int, sortColumn: String, vararg columns: String, accept: (StockDay) -> Boolean) =
        Table.Screen(screenColumns(sortIndex, sortColumn, *columns), accept)

    private val dayKColumns = listOf(
        "日期", "開盤價", "最高價", "最低價", "收盤價", "漲跌", "漲幅(%)", "成交量", "當沖成交量",
        "保力加通道–頂部(20)", "保力加通道–底部(20)", "K(9)", "D(9)", "DIF", "MACD", "DIF-MACD", "RSI(5)", "RSI(10)"
    )

    private val tables: Map<Long, Table> = mapOf(
        // 股票清單
        25692796L to Table.StockList(listOf("股票代號", "股票名稱", "股票性質")),
        12192262L to Table.StockList(listOf("股票代號", "股票名稱", "股票性質")),
        28711549L to Table.StockList(listOf("股票代號", "股票名稱", "可先買後賣現股當沖註記", "豁免平盤下融券賣出註記", "停券", "停資")),
        15941410L to Table.BrokerList(listOf("代號", "名稱")),
        // 明日沖券商 (Remote Config TomorrowTradeDtno)
        47075535L to Table.BrokerList(listOf("代號", "名稱")),
        // 個股歷史
        48366961L to Table.History(dayKColumns),
        48366928L to Table.History(dayKColumns),
        21097694L to Table.History(listOf("日期", "AH(最高值)", "NH(近高值)", "CDP(中間值)", "NL(近低值)", "AL(最低值)")),
        47159379L to Table.History(listOf("日期", "主力成本線", "外資持股成本", "投信持股成本", "融資成本(推估)")),
        // 選股：當沖標的與籌碼
        44431967L to screen(2, "成交量", "當沖成交量", "股價連N日漲停") { it.market.labels[it.stock.id]?.get("可先買後賣現股當沖註記") == "Y" },
        44431732L to screen(2, "當沖成交量") { it.bar.dayTradeVolume * 3 >= it.bar.volume },
        28442026L to screen(5, "當沖比(%)", "昨量比", "當沖成交量_近1天", "成交量") { true },
        27845364L to screen(2, "近1日前15大主力買賣超％", "當沖成交量") { (it.chips?.mainForcePercent ?: 0.0) > 0 },
        28441643L to screen(2, "近1日前15大主力買賣超％", "當沖成交量") { (it.chips?.mainForcePercent ?: 0.0) < 0 },
        28441741L to screen(4, "自營比(避險)%", "自營比%", "當沖成交量") { (it.chips?.dealerPercent ?: 0.0) >= 5 },
        28435849L to screen(2, "買賣超金額(萬)", "自營比(避險)%") { (it.chips?.warrantAmount ?: 0.0) > 0 },
        34967537L to screen(
            2, "漲停價", "最高價", "收盤價", "漲幅(%)", "曾經漲停", "收盤漲停",
            "買超1(券商)", "買超2(券商)", "買超3(券商)", "買超4(券商)", "買超5(券商)"
        ) { it.bar.high.same(it.limitUpPrice) },
        // 選股：價量（多方）
        44431277L to screen(4, "成交金額(億)", "當沖成交量") { it.bar.close * it.bar.volume * 1000 >= 1e9 },
        28444053L to screen(18, "股價乖離月線(%)", "當沖成交量") { d -> d.ind.ma(d.i, 20)?.let { d.bar.close > it } == true },
        28444058L to screen(14, "今日氣勢", "當沖成交量") { it.crossUp(5) || it.crossUp(10) || it.crossUp(20) },
        44555920L to screen(6, "漲幅(%)", "當沖成交量") { it.crossUp(5) },
        44556364L to screen(6, "漲幅(%)", "當沖成交量") { it.crossUp(20) },
        43771215L to screen(9, "漲幅(%)", "當沖成交量") { it.crossUp(60) },
        28433242L to screen(8, "近1期_布林帶寬", "開布林係數", "當沖成交量") { d -> d.ind.bollingerUpper(d.i)?.let { d.bar.close > it } == true },
        28404838L to screen(4, "實體K棒(%)", "實體K棒", "當沖成交量") { it.bodyPercent >= 3 },
        28444056L to screen(3, "近5日漲跌幅%", "當沖成交量") { (it.changeOver(5) ?: 0.0) > 0 },
        28444054L to screen(4, "近10日漲跌幅%", "當沖成交量") { (it.changeOver(10) ?: 0.0) > 0 },
        44458428L to screen(7, "近5日振幅(%)", "當沖成交量") { it.i >= 5 },
        28446311L to screen(4, "近10日均量比", "當沖成交量") { it.i >= 10 && it.bar.close > it.reference },
        28430898L to screen(5, "漲幅(%)", "當沖成交量") { it.bar.high.same(it.limitUpPrice) },
        28431090L to screen(3, "漲幅(%)", "當沖成交量") { it.bar.close.same(it.limitUpPrice) },
        // 選股：價量（空方）
        44589529L to screen(6, "漲幅(%)", "當沖成交量") { it.crossDown(5) },
        44589547L to screen(6, "漲幅(%)", "當沖成交量") { it.crossDown(20) },
        44589554L to screen(9, "漲幅(%)", "當沖成交量") { it.crossDown(60) },
        28435720L to screen(8, "近1期_布林帶寬", "開布林係數", "當沖成交量") { d -> d.ind.bollingerLower(d.i)?.let { d.bar.close < it } == true },
        28435523L to screen(4, "實體K棒(%)", "實體K棒", "當沖成交量") { it.bodyPercent <= -3 },
        26451731L to screen(3, "近5日漲跌幅%", "當沖成交量") { (it.changeOver(5) ?: 0.0) < 0 },
        28444055L to screen(4, "近10日漲跌幅%", "當沖成交量") { (it.changeOver(10) ?: 0.0) < 0 },
        28435122L to screen(5, "漲幅(%)", "當沖成交量") { it.bar.low.same(it.limitDownPrice) },
        28434861L to screen(3, "漲幅(%)", "當沖成交量") { it.bar.close.same(it.limitDownPrice) },
    )

    /** null when no table has this number. */
    fun query(dtno: Long, queryParams: String, filterColumns: String, hideColumns: String): DtnoTable? {
        val table = tables[dtno] ?: return null
        val p = DtnoParameters(queryParams, filterColumns, hideColumns)
        var rows: List<List<String>> = when (table) {
            is Table.StockList -> stockList(table, p)
            is Table.BrokerList -> market.brokers.map { (id, name) -> listOf(id, name) }
            is Table.History -> history(table, p)
            is Table.Screen -> screenRows(table, p)
        }
        p.orderFields?.let { (index, descending) ->
            val comparator = Comparator<List<String>> { a, b -> compareCells(a.getOrNull(index), b.getOrNull(index)) }
            rows = rows.sortedWith(if (descending) comparator.reversed() else comparator)
        }
        var title = table.columns
        val keep = title.indices.filter { i ->
            (p.keepColumns.isEmpty() || title[i] in p.keepColumns) && title[i] !in p.hideColumns
        }
        if (keep.size != title.size) {
            title = keep.map { title[it] }
            rows = rows.map { row -> keep.map { row[it] } }
        }
        return DtnoTable(title, rows)
    }

    private fun compareCells(a: String?, b: String?): Int {
        val x = a?.toDoubleOrNull()
        val y = b?.toDoubleOrNull()
        return when {
            x != null && y != null -> x.compareTo(y)
            x != null -> 1
            y != null -> -1
            else -> (a ?: "").compareTo(b ?: "")
        }
    }

    private fun stockList(table: Table, p: DtnoParameters): List<List<String>> =
        market.stocks.filter { p.assignId == null || it.id == p.assignId }.mapNotNull { stock ->
            val property = if (p.groups.isEmpty()) {
                stock.market
            } else {
                // The last (most specific) group whose condition holds names the stock's kind.
                p.groups.lastOrNull { group -> groupAccepts(stock, group.getOrElse(3) { "" }) }
                    ?.first()?.substringAfterLast('-') ?: return@mapNotNull null
            }
            table.columns.map { column ->
                when (column) {
                    "股票代號" -> stock.id
                    "股票名稱" -> stock.name
                    "股票性質" -> property
                    else -> market.labels[stock.id]?.get(column).orEmpty()
                }
            }
        }

    /** field='value' over the stock's 上市上櫃 / 所屬ID */
    private fun groupAccepts(stock: Stock, condition: String): Boolean {
        val field = condition.substringBefore('=').trim()
        val value = condition.substringAfter('=').trim().trim('\'')
        return when (field) {
            "上市上櫃" -> stock.market == value
            "所屬ID" -> stock.groupId == value
            else -> false
        }
    }

    private fun history(table: Table, p: DtnoParameters): List<List<String>> {
        val stock = p.assignId?.let { market.stock(it) } ?: return emptyList()
        val bars = market.bars[stock.id].orEmpty()
        val end = p.assignDate
        var indices = bars.indices.filter { end == null || bars[it].date <= end }
        p.range?.let { indices = indices.takeLast(it) }
        if (!p.ascending) indices = indices.reversed()
        return indices.map { i -> StockDay(market, stock, bars, i).let { day -> table.columns.map(day::cell) } }
    }

    private fun screenRows(table: Table.Screen, p: DtnoParameters): List<List<String>> {
        val date = market.tradeDateOnOrBefore(p.assignDate) ?: return emptyList()
        val brokerNames = p.brokerNames
        return market.stocks.mapNotNull { stock ->
            val bars = market.bars[stock.id] ?: return@mapNotNull null
            val i = bars.indexOfFirst { it.date == date }.takeIf { it >= 0 } ?: return@mapNotNull null
            val day = StockDay(market, stock, bars, i)
            if (!table.accept(day)) return@mapNotNull null
            if (brokerNames != null) {
                val names = day.chips?.topBuyBrokers.orEmpty().mapNotNull { id -> market.brokers.firstOrNull { it.first == id }?.second }
                if (names.none { it in brokerNames }) return@mapNotNull null
            }
            table.columns.map(day::cell)
        }
    }
}
