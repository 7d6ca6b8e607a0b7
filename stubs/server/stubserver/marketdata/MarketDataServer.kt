package stubserver.marketdata

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString

/*
 * Stand-in for the maker's realtime market-data server (附加資訊): a WebSocket that takes
 * subscriptions and pushes the records of the subscribed targets, and the revisit REST API that
 * answers history queries (All / Target / OtherQuery), both on one MockWebServer on a free
 * localhost port. The market is one trading day (MarketDay) replayed minute by minute: after
 * [advance] each subscriber gets the records of the new minute, and the queries answer from the
 * minutes traded so far. Both need an `Authorization: Bearer <token>` header.
 *
 * WebSocket messages (JSON text): the client sends {"Action":"Subscribe"|"Unsubscribe","Provider",
 * "TypeName","Version","KeyNamePath","Value"}; the server answers {"Action":"Subscribed"|
 * "SubscribeFailed", <same fields>} and pushes {"Action":"Information", <same fields>,
 * "Data":[[row]...]}. A binary ping (one byte 9) is answered with a pong (one byte 10).
 */
class MarketDataServer(
    dataDir: File = File("stubs/server/data/market"),
    tradingDate: String = "20241231",
    /** How many minutes of the day have been traded when the server starts. */
    startMinute: Int = 30,
) : Closeable {

    private val day = MarketDay(dataDir, tradingDate)
    private val records = MarketRecords(day)
    private val gson = Gson()
    private val server = MockWebServer()
    private val connections = CopyOnWriteArrayList<Connection>()
    private var ticker: ScheduledExecutorService? = null

    /** Minutes traded so far; bars 0 until [traded] are history. */
    @Volatile
    var traded: Int = startMinute.coerceIn(0, day.minutes)
        private set

    /** Every bearer token the server was reached with. */
    val tokens: MutableList<String> = CopyOnWriteArrayList()

    /** How many pings were answered. */
    @Volatile
    var pongCount: Int = 0
        private set

    /** How many WebSocket connections were opened so far. */
    @Volatile
    var openedConnections: Int = 0
        private set

    private data class Subscription(val provider: String, val typeName: String, val keyNamePath: List<String>?, val value: String?)

    private inner class Connection(val socket: WebSocket) {
        val subscriptions: MutableSet<Subscription> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }

    fun start(): MarketDataServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    /** ws://127.0.0.1:port/ws */
    val webSocketUrl: String get() = "ws://127.0.0.1:${server.port}/ws"

    /** http://127.0.0.1:port/ (the revisit API's domain) */
    val httpUrl: String get() = "http://127.0.0.1:${server.port}/"

    /** The subscriptions currently held, as "TypeName:Value". */
    val subscriptions: List<String>
        get() = connections.flatMap { c -> c.subscriptions.map { "${it.typeName}:${it.value}" } }

    /** Trades the next [minutes] minutes and pushes their records to the subscribers. */
    @Synchronized
    fun advance(minutes: Int = 1) {
        repeat(minutes) {
            if (traded >= day.minutes) return
            val index = traded
            traded++
            connections.forEach { connection ->
                connection.subscriptions.forEach { subscription ->
                    val rows = recordsOf(subscription, index).map { it.row() }
                    if (rows.isNotEmpty()) {
                        connection.socket.send(message("Information", subscription) { add("Data", rowsJson(rows)) })
                    }
                }
            }
        }
    }

    /** Trades one minute every [periodMillis] until the day closes. */
    fun replay(periodMillis: Long) {
        ticker?.shutdownNow()
        ticker = Executors.newSingleThreadScheduledExecutor { Thread(it, "market-replay").apply { isDaemon = true } }
            .also { it.scheduleAtFixedRate({ advance() }, periodMillis, periodMillis, TimeUnit.MILLISECONDS) }
    }

    /**
     * Drops every WebSocket connection abruptly, as a failing server would. Failing MockWebServer's
     * socket does not close the connection, so the client would see the drop only when it next
     * sends; its socket is closed as well, through the socket's own source (closing the buffered one
     * clears its buffer, which the reader thread may be filling). Only the connections dropped are
     * removed: one the client opens meanwhile stays.
     */
    fun dropConnections() {
        connections.forEach {
            val socket = it.socket as RealWebSocket
            val streams = RealWebSocket::class.java.getDeclaredField("streams").apply { isAccessible = true }.get(socket) as RealWebSocket.Streams?
            socket.failWebSocket(IOException("connection dropped by the server"), null)
            (streams?.source?.let { it.javaClass.getField("source").get(it) } as okio.Source?)?.close()
            connections -= it
        }
    }

    override fun close() {
        ticker?.shutdownNow()
        dropConnections()
        server.shutdown()
    }

    // ---- requests ----

    private fun handle(request: RecordedRequest): MockResponse {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        if (request.getHeader("Authorization")?.startsWith("Bearer ") != true || token.isNullOrEmpty()) {
            return MockResponse().setResponseCode(401).setBody("{\"Code\":401,\"Message\":\"Unauthorized\"}")
        }
        tokens += token
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            return MockResponse().withWebSocketUpgrade(SocketListener())
        }
        val parts = request.requestUrl?.pathSegments.orEmpty()
        if (request.method != "POST" || parts.size != 4 || parts[0] != "AdditionalInformationRevisit" || parts[1] != "api") {
            return MockResponse().setResponseCode(404)
        }
        val body = runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrNull()
            ?: return MockResponse().setResponseCode(400)
        val columns = body.get("columns")?.asJsonArray?.map { it.asString }.orEmpty()
        val result: List<Record>? = when (parts[2]) {
            "All" -> allRecords(parts[3])
            "Target" -> targetRecords(parts[3], valuesOf(body))
            "OtherQuery" -> otherQuery(body.get("requestType")?.asString.orEmpty(), body.get("json")?.asString.orEmpty())
            else -> null
        }
        result ?: return MockResponse().setResponseCode(400).setBody("{\"Code\":400,\"Message\":\"Unknown query ${parts[2]}/${parts[3]}\"}")
        return MockResponse().setHeader("Content-Type", "application/json")
            .setBody(gson.toJson(rowsJson(result.map { it.row(columns) })))
    }

    /** Target values; a value may itself be a JSON array of values. */
    private fun valuesOf(body: JsonObject): List<String> =
        body.get("values")?.asJsonArray?.flatMap { element ->
            val text = element.asString
            if (text.trim().startsWith("[")) JsonParser.parseString(text).asJsonArray.map { it.asString } else listOf(text)
        }.orEmpty()

    private fun allRecords(table: String): List<Record>? = when (table) {
        "DayTradeFlowWallSignal" -> tradedSignals().map { it.record }
        else -> day.stocks.map { it.id }.flatMap { targetRecords(table, listOf(it)) ?: return null }
    }

    private fun targetRecords(table: String, ids: List<String>): List<Record>? {
        val last = traded - 1
        when (table) {
            "MarketTick" -> return if (last < 0) emptyList() else ids.mapNotNull { records.marketTick(it, last) }
            "IndexCommodity" -> return ids.mapNotNull { records.indexCommodity(it) }
            "IndexCalculation" -> return if (last < 0) emptyList() else ids.mapNotNull { records.indexCalculation(it, last) }
            INDEX_CANDLESTICK -> return ids.flatMap { id -> (0..last).mapNotNull { records.indexCandlestick(id, it) } }
            "FuturesCalculation" -> return if (last < 0) emptyList() else ids.mapNotNull { records.futuresCalculation(it, last) }
            FUTURES_CANDLESTICK -> return ids.flatMap { id -> (0..last).mapNotNull { records.futuresCandlestick(id, it) } }
        }
        val known = ids.filter { it in day.bars }
        return when (table) {
            "StockCommodity" -> known.map { records.commodity(it) }
            "EmergingStockCommodity", "EmergingStockCandlestick", "EmergingStockEntrust",
            "EmergingStockPriceStatistics" -> emptyList()
            "StockCalculation" -> if (last < 0) emptyList() else known.map { records.calculation(it, last) }
            "CandlestickChartTick<StockCommodity, StockTick>" -> known.flatMap { id -> (0..last).map { records.candlestick(id, it) } }
            "StockEntrust" -> if (last < 0) emptyList() else known.map { records.entrust(it, last) }
            "StockTick" -> known.flatMap { id -> (0..last).map { records.tick(id, it) } }
            "WholesalerRetail<StockTick>" -> known.flatMap { id -> (0..last).map { records.wholesalerRetail(id, it) } }
            "PriceStatistics<StockTick>" -> if (last < 0) emptyList() else known.flatMap { records.priceStatistics(it, last) }
            else -> null
        }
    }

    private fun tradedSignals() = records.signals.filter { it.barIndex < traded }

    private fun otherQuery(requestType: String, json: String): List<Record>? {
        val request = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull() ?: JsonObject()
        fun strings(name: String) = request.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
        val channels = strings("Channels")
        val signals = tradedSignals().filter { channels == null || it.channel in channels }
        return when (requestType) {
            // The latest signal of each stock on each of the channels.
            "DayTradeLatestSignalRequest" -> {
                val stocks = strings("CommKeys")
                signals.filter { stocks == null || it.stockId in stocks }
                    .groupBy { it.stockId to it.channel }.values.map { it.last().record }
            }
            // Every signal of one stock on the channels, newest first.
            "DayTradeHistorySignalRequest" -> {
                val stock = request.get("CommKey")?.asString
                signals.filter { it.stockId == stock }.reversed().map { it.record }
            }
            // The newest Count signals on the channels, before CompareSerialNumber when given.
            "GroupedSignalRequest" -> {
                val before = request.get("CompareSerialNumber")?.asLong ?: Long.MAX_VALUE
                val count = request.get("Count")?.asInt ?: 100
                signals.filter { it.serialNumber < before }.takeLast(count).reversed().map { it.record }
            }
            else -> null
        }
    }

    // ---- WebSocket ----

    private fun recordsOf(subscription: Subscription, index: Int): List<Record> {
        if (subscription.typeName == "DayTradeFlowWallSignal") {
            return records.signals.filter { it.barIndex == index && matchesSignal(subscription, it) }
                .map { it.record }
        }
        val indexes = INDEX_MARKETS.keys.filter { matches(subscription, "CommKey", it) }
        when (subscription.typeName) {
            "MarketTick" -> return indexes.mapNotNull { records.marketTick(it, index) }
            "IndexCalculation" -> return indexes.mapNotNull { records.indexCalculation(it, index) }
            INDEX_CANDLESTICK -> return indexes.mapNotNull { records.indexCandlestick(it, index) }
        }
        val futures = FUTURES_INDEXES.keys.filter { matches(subscription, "CommKey", it) }
        when (subscription.typeName) {
            "FuturesCalculation" -> return futures.mapNotNull { records.futuresCalculation(it, index) }
            FUTURES_CANDLESTICK -> return futures.mapNotNull { records.futuresCandlestick(it, index) }
        }
        return day.stocks.map { it.id }.filter { matches(subscription, "CommKey", it) }.flatMap { id ->
            when (subscription.typeName) {
                "StockCalculation" -> listOf(records.calculation(id, index))
                "CandlestickChartTick<StockCommodity, StockTick>" -> listOf(records.candlestick(id, index))
                "StockEntrust" -> listOf(records.entrust(id, index))
                "StockTick" -> listOf(records.tick(id, index))
                "WholesalerRetail<StockTick>" -> listOf(records.wholesalerRetail(id, index))
                "PriceStatistics<StockTick>" -> records.priceStatistics(id, index)
                    .filter { it["即時成交價"]?.toDouble() == day.bars.getValue(id)[index].close }
                else -> emptyList()
            }
        }
    }

    /** A signal subscription is by channel, or by {"CommKey", "Channel"} under the path ["Key"]. */
    private fun matchesSignal(subscription: Subscription, signal: MarketRecords.FiredSignal): Boolean {
        if (subscription.keyNamePath?.lastOrNull() != "Key") return matches(subscription, "Channel", signal.channel)
        val key = runCatching { JsonParser.parseString(subscription.value).asJsonObject }.getOrNull() ?: return false
        return key.get("CommKey")?.asString == signal.stockId && key.get("Channel")?.asString == signal.channel
    }

    private fun matches(subscription: Subscription, field: String, value: String): Boolean =
        subscription.keyNamePath == null || (subscription.keyNamePath.lastOrNull() == field && subscription.value == value)

    private fun isServed(typeName: String) = typeName in setOf(
        "StockCalculation", "CandlestickChartTick<StockCommodity, StockTick>", "StockEntrust",
        "PriceStatistics<StockTick>", "DayTradeFlowWallSignal", "StockTick", "WholesalerRetail<StockTick>",
        "MarketTick", "IndexCalculation", INDEX_CANDLESTICK, "FuturesCalculation", FUTURES_CANDLESTICK
    )

    private fun message(action: String, subscription: Subscription, more: JsonObject.() -> Unit = {}): String {
        val json = JsonObject()
        json.addProperty("Action", action)
        json.addProperty("Provider", subscription.provider)
        json.addProperty("TypeName", subscription.typeName)
        json.add("KeyNamePath", subscription.keyNamePath?.let { path -> JsonArray().apply { path.forEach { add(it) } } })
        json.addProperty("Value", subscription.value)
        json.more()
        return gson.toJson(json)
    }

    private fun rowsJson(rows: List<List<String>>) = JsonArray().apply {
        rows.forEach { row -> add(JsonArray().apply { row.forEach { add(it) } }) }
    }

    private inner class SocketListener : WebSocketListener() {
        private var connection: Connection? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            connection = Connection(webSocket).also { connections += it }
            openedConnections++
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val connection = connection ?: return
            val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val subscription = Subscription(
                provider = json.get("Provider")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                typeName = json.get("TypeName")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                keyNamePath = json.get("KeyNamePath")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString },
                value = json.get("Value")?.takeUnless { it.isJsonNull }?.asString
            )
            when (json.get("Action")?.asString) {
                "Subscribe" -> if (isServed(subscription.typeName)) {
                    connection.subscriptions += subscription
                    webSocket.send(message("Subscribed", subscription))
                } else {
                    webSocket.send(message("SubscribeFailed", subscription))
                }
                "Unsubscribe" -> connection.subscriptions -= subscription
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (bytes == PING) {
                pongCount++
                webSocket.send(PONG)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connection?.let { connections -= it }
            webSocket.close(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connection?.let { connections -= it }
        }
    }

    private companion object {
        const val INDEX_CANDLESTICK = "CandlestickChartTick<IndexCommodity,IndexTick>"
        const val FUTURES_CANDLESTICK = "CandlestickChartTick<FuturesCommodity,FuturesTick>"
        val PING = byteArrayOf(9).toByteString()
        val PONG = byteArrayOf(10).toByteString()
    }
}
