package stubserver

import com.google.gson.JsonObject
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.Charset
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong

/*
 * Stand-in for the maker's fund-id data service (RalneBexAdaptor/api/RalneBex): a table named by
 * FunId, selected by FunParams, sent back as a password-protected zip holding one Big5 text file
 * ("^" between columns, the first line the column titles), as FundIdZipServiceKt reads it.
 * 190: the last N trade dates. 142: one broker's buys and sells per stock over the `period` trade
 * dates up to a date, from data/broker_trades.csv.
 */

class BrokerTrade(val brokerId: String, val date: String, val stockId: String, val buy: Long, val sell: Long)

class BrokerTrades(dataDir: File, private val market: MarketData) {
    val trades: List<BrokerTrade> = MarketData.csv(File(dataDir, "broker_trades.csv")).map {
        BrokerTrade(
            it.getValue("券商代號").trim(), it.getValue("日期").trim(), it.getValue("股票代號").trim(),
            it.getValue("買進張數").trim().toLong(), it.getValue("賣出張數").trim().toLong()
        )
    }

    /** Rows of table 142 for [brokerId]: the [period] trade dates up to [date], summed per stock, biggest net buy first. */
    fun table142(brokerId: String, date: String, period: Int): List<List<String>> {
        val end = market.tradeDateOnOrBefore(date) ?: return emptyList()
        val dates = market.tradeDates.filter { it <= end }.takeLast(period.coerceAtLeast(1)).toSet()
        return trades.filter { it.brokerId == brokerId && it.date in dates }
            .groupBy { it.stockId }
            .map { (stockId, list) -> Triple(stockId, list.sumOf { it.buy }, list.sumOf { it.sell }) }
            .sortedByDescending { it.second - it.third }
            .map { (stockId, buy, sell) ->
                listOf(stockId, market.stock(stockId)?.name.orEmpty(), buy.toString(), sell.toString(), (buy - sell).toString())
            }
    }
}

private val nextQueryNumber = AtomicLong(100000)

/** FundIdZipResponseState codes */
private const val STATE_FAIL = "0"
private const val STATE_SUCCESS = "1"
private const val STATE_NO_DATA = "2"

internal fun StubServer.fundIdZip(call: StubServer.Call): MockResponse {
    if (call.path != "RalneBexAdaptor/api/RalneBex" || call.method != "POST") return error(404, 404, "No such API: /${call.path}")
    val sent = runCatching { gson.fromJson(call.body, JsonObject::class.java) }.getOrNull()
    val funId = sent?.get("FunId")?.takeIf { !it.isJsonNull }?.asString
    val params = sent?.get("FunParams")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    val table: Pair<List<String>, List<List<String>>>? = when (funId) {
        "190" -> params.toIntOrNull()?.let { count ->
            listOf("日期") to market.tradeDates.takeLast(count.coerceAtLeast(0)).map { listOf(it) }
        }
        "142" -> params.split('_').takeIf { it.size == 3 }?.let { (brokerId, date, period) ->
            period.toIntOrNull()?.let {
                listOf("股票代號", "股票名稱", "買進張數", "賣出張數", "買賣超") to brokerTrades.table142(brokerId, date, it)
            }
        }
        else -> null
    }
    val queryNumber = nextQueryNumber.incrementAndGet().toString()
    return when {
        table == null -> json(mapOf("state" to STATE_FAIL, "queryNumber" to queryNumber, "data" to ""))
        table.second.isEmpty() -> json(mapOf("state" to STATE_NO_DATA, "queryNumber" to queryNumber, "data" to ""))
        else -> {
            val text = (listOf(table.first) + table.second).joinToString("\n") { it.joinToString("^") }
            val zip = zipWithPassword("$funId.txt", text.toByteArray(Charset.forName("Big5")), "Get${queryNumber}ZIP_PASSWORD_SUFFIX")
            json(mapOf("state" to STATE_SUCCESS, "queryNumber" to queryNumber, "data" to Base64.getEncoder().encodeToString(zip)))
        }
    }
}

private fun zipWithPassword(name: String, content: ByteArray, password: String): ByteArray {
    val bytes = ByteArrayOutputStream()
    ZipOutputStream(bytes, password.toCharArray()).use { zip ->
        zip.putNextEntry(ZipParameters().apply {
            fileNameInZip = name
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.ZIP_STANDARD
        })
        zip.write(content)
        zip.closeEntry()
    }
    return bytes.toByteArray()
}
