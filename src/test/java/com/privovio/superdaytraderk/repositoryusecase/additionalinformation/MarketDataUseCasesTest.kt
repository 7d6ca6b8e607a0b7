/*
 * Runs the app's market-data use cases, and one repository, from the Koin graph against
 * MarketDataServer, with StubServer passing revisit requests on to it. Each test collects a flow
 * into an unbounded channel on a background scope and reads it with receiveUntil until a value
 * matches. Expected numbers are computed from the MarketDay bars: indices 0 to 29 are the day so
 * far, and each advance adds the next index. Before advancing, a test waits with awaitSubscription
 * until the server has recorded the client's subscription.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.publicfeature.instanttick.TransactionType
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.di.stockCalculationQualifier
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.COMM_KEY_PATH
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.ChanceDisplayWallUseCase
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCase
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import kotlinx.coroutines.flow.first
import com.privovio.publicfeature.additionalinformation.markettick.MarketTick
import com.privovio.publicfeature.additionalinformation.markettick.MarketTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import androidx.preference.PreferenceManager
import com.privovio.superdaytraderk.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketDay
import stubserver.marketdata.MarketRecords

/**
 * The app's market-data use cases, built by their Koin module, against the market-data stand-in
 * (WebSocket and revisit API) whose address comes from the debug setting. The
 * stand-in has traded the first 30 minutes of 2024-12-31; each advance trades one more minute.
 */
@RunWith(RobolectricTestRunner::class)
class MarketDataUseCasesTest {

    private lateinit var stubServer: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin
    /**
     * SupervisorJob keeps one failed collector from cancelling the others. The collectors run on
     * IO threads while the test thread blocks in runBlocking.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The recorded day from which the expected values are computed. Its bars are indexed by
     * minute, starting from 0.
     */
    private val day = MarketDay(File("stubs/server/data/market"), "20241231")

    @Before
    fun start() {
        // With 30 minutes traded, bar indices 0 to 29 are history, and index 30 is the first one
        // that advance pushes.
        market = MarketDataServer(startMinute = 30).start()
        stubServer = StubServer()
        // The revisit API is the backend2 server's; the stand-in server hands it on to the stand-in market.
        stubServer.forwardRevisitTo(market)
        // The debug setting points the app at the stand-in server and the market's WebSocket.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(stubServer.start(), market.webSocketUrl)
        koin = GlobalContext.get()
        // Requests carry this token. The first test checks that the server saw no other.
        koin.get<Setting>(BACKEND2_SETTING).accessToken = AccessToken("market-token")
    }

    /**
     * The value is stored on StubServer first. The zero minimum fetch interval then makes
     * fetchAndActivate fetch it at once instead of keeping a config fetched earlier.
     */
    private suspend fun setRemoteConfigWebSocketDomain(webSocketUrl: String) {
        OkHttpClient().newCall(
            Request.Builder().url(stubServer.baseUrl + "firebase/remoteconfig")
                .put("{\"WebSocketDomain\":\"$webSocketUrl\"}".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()).await()
        remoteConfig.fetchAndActivate().await()
    }

    @After
    fun stop() {
        // The collectors stop first, then the domain scope, and only then the servers it was
        // connected to.
        scope.cancel()
        // The scope holding the repositories closes: subscriptions dropped, socket closed.
        closeDomainScope()
        market.close()
        stubServer.shutdown()
    }

    private fun <T> collectInto(flow: Flow<T>): Channel<T> {
        // With unlimited capacity, send never suspends, so no value is lost while the test thread
        // is not receiving.
        val channel = Channel<T>(Channel.UNLIMITED)
        // A flow that ends with an error closes the channel with it, so the waiting receive fails with it.
        scope.launch { try { flow.collect { channel.send(it) } } catch (e: Throwable) { channel.close(e) } }
        return channel
    }

    /**
     * Values that fail the predicate are discarded, not kept for a later call. After 15 seconds
     * without a match, withTimeout throws and the test fails.
     */
    private suspend fun <T> Channel<T>.receiveUntil(predicate: (T) -> Boolean): T = withTimeout(15_000) {
        var value = receive()
        while (!predicate(value)) value = receive()
        value
    }

    private suspend fun awaitSubscription(subscription: String, count: Int = 1) = withTimeout(15_000) {
        // Polls the server's record of subscriptions every 20 ms, so an advance is made only once
        // the client's subscription is in place.
        while (market.subscriptions.count { it == subscription } < count) delay(20)
    }

    /**
     * getValue fails for an unknown stock id, and the index fails for a minute that is not in the
     * day.
     */
    private fun bar(id: String, index: Int) = day.bars.getValue(id)[index]

    @Test
    fun dayTradeKTickOfAStockReceivesItsPushedTicks() = runBlocking {
        val ticks = collectInto(koin.get<DayTradeKTickUseCase>()("2330"))

        // The quote of the day so far (minute 29), fetched from the server.
        val first = ticks.receiveUntil { true }
        assertEquals(bar("2330", 29).close, first.close, 1e-9)
        assertEquals(612.0, first.refPrice, 1e-9)
        assertEquals(673.0, first.limitUp, 1e-9)
        assertEquals(551.0, first.limitDown, 1e-9)

        // Waiting for the subscription before advance lets the pushed minute 30 arrive as a tick.
        awaitSubscription("StockCalculation:2330")
        market.advance()
        val pushed: DayTradeKTick = ticks.receiveUntil { it.timeMillis == bar("2330", 30).timeMillis }
        // subList(0, 31) holds bars 0 to 30, which is every minute traded once minute 30 is
        // pushed, so the totals, high and low cover all of them.
        val traded = day.bars.getValue("2330").subList(0, 31)
        assertEquals(bar("2330", 30).close, pushed.close, 1e-9)
        assertEquals(bar("2330", 30).volume.toDouble(), pushed.tickVolume, 1e-9)
        assertEquals(traded.sumOf { it.volume }.toDouble(), pushed.totalVolume, 1e-9)
        assertEquals(traded.maxOf { it.high }, pushed.high, 1e-9)
        assertEquals(traded.minOf { it.low }, pushed.low, 1e-9)
        // quoteChanged is a fraction of the reference price, not a percentage: a close of 618
        // would give 6 / 612 ≈ 0.0098.
        assertEquals((bar("2330", 30).close - 612.0) / 612.0, pushed.quoteChanged, 1e-4)
        // The type follows the move from minute 29's close to minute 30's: up gives ASK, down
        // gives BID, unchanged gives NEUTRAL.
        val expectedType = when {
            bar("2330", 30).close > bar("2330", 29).close -> TransactionType.ASK
            bar("2330", 30).close < bar("2330", 29).close -> TransactionType.BID
            else -> TransactionType.NEUTRAL
        }
        assertEquals(expectedType, pushed.transactionType)
        // Both the WebSocket and the revisit API were reached with the user's bearer token.
        assertTrue(market.tokens.isNotEmpty() && market.tokens.all { it == "market-token" })
    }

    @Test
    fun minuteTradeGivesTheDaysOneMinuteBars() = runBlocking {
        // The use case gives a reactive Publisher, and asFlow lets the same channel helper collect
        // it.
        val lists = collectInto(koin.get<MinuteTradeUseCase>()("2454").asFlow())

        // The first full list holds one bar per traded minute, 0 to 29, and each bar is matched on
        // time, prices and volume.
        val history: List<MinuteTradeData> = lists.receiveUntil { it.size == 30 }
        history.forEachIndexed { index, minute ->
            val bar = bar("2454", index)
            assertEquals(bar.timeMillis, minute.timeInMillis)
            assertEquals(listOf(bar.open, bar.high, bar.low, bar.close), listOf(minute.open, minute.high, minute.low, minute.close))
            assertEquals(bar.volume, minute.volume)
        }

        awaitSubscription("CandlestickChartTick<StockCommodity, StockTick>:2454")
        // Two advances push minutes 30 and 31, so the list grows to 32 bars.
        market.advance(2)
        val updated = lists.receiveUntil { it.size == 32 }
        assertEquals(bar("2454", 31).close, updated.last().close, 1e-9)
        val traded = day.bars.getValue("2454").subList(0, 32)
        // averagePrice is the volume-weighted close over every minute so far. For example, closes
        // of 10 and 12 with volumes of 100 and 300 give (1000 + 3600) / 400 = 11.5.
        val vwap = traded.sumOf { it.close * it.volume } / traded.sumOf { it.volume }
        assertEquals(vwap, updated.last().averagePrice, 1e-6)
    }

    @Test
    fun signalSubscriptionReceivesDayTradeFlowWallSignalsWithAllFields() = runBlocking {
        // The first signal at or after minute 30, so it arrives as a push rather than with the
        // day's history.
        val expected = MarketRecords(day).signals.first { it.barIndex >= 30 }
        val signals = collectInto(
            koin.get<SignalWebSocketUseCase>().getData(day.stocks.map { it.id }, listOf(expected.channel))
        )
        awaitSubscription("DayTradeFlowWallSignal:${expected.channel}")

        // Starting from minute 29, advancing barIndex − 29 times trades up to the signal's minute:
        // a signal at index 34 needs 5 advances.
        market.advance(expected.barIndex - 29)
        val signal: DayTradeFlowWallSignal = signals.receiveUntil { it.serialNumber == expected.serialNumber }
        val record = expected.record
        // Each field of the pushed signal is compared with the column of the server's record it
        // comes from. Time and close come from the bar of the signal's minute.
        assertEquals(record.getValue("標的"), signal.commKey)
        assertEquals(record.getValue("訊號頻道"), signal.channel)
        assertEquals(record.getValue("流水號").toLong(), signal.serialNumber)
        assertEquals(true, signal.isMatch)
        assertEquals(record.getValue("累計成立次數").toInt(), signal.matchCount)
        assertEquals(bar(expected.stockId, expected.barIndex).timeMillis, signal.timeMillis)
        assertEquals(bar(expected.stockId, expected.barIndex).close, signal.close, 1e-9)
        assertEquals(record.getValue("開盤價").toDouble(), signal.open, 1e-9)
        assertEquals(record.getValue("最高價").toDouble(), signal.high, 1e-9)
        assertEquals(record.getValue("最低價").toDouble(), signal.low, 1e-9)
        assertEquals(record.getValue("漲跌").toDouble(), signal.priceChanged, 1e-9)
        assertEquals(record.getValue("漲跌幅").toDouble(), signal.quoteChanged, 1e-9)
        assertEquals(record.getValue("漲跌停").toInt(), signal.priceLimitState)
        assertEquals(record.getValue("累計成交量").toLong(), signal.accVolume)
    }

    @Test
    fun chanceDisplayWallShowsTheDaysSignalsThenThePushedOne() = runBlocking {
        val records = MarketRecords(day)
        val expected = records.signals.first { it.barIndex >= 30 }
        // Signals on the same channel before minute 30, which the first emitted list should
        // already hold.
        val earlier = records.signals.filter { it.barIndex < 30 && it.channel == expected.channel }
        val walls = collectInto(
            koin.get<ChanceDisplayWallUseCase>().getData(day.stocks.map { it.id }, listOf(expected.channel))
        )

        // The day so far: one entry per stock and second, each with its signals.
        val history = walls.receiveUntil { true }
        // The comparison uses sets of serial numbers, so neither order nor how the entries group
        // the signals matters.
        assertEquals(earlier.map { it.serialNumber }.toSet(), history.flatMap { w -> w.signals.map { it.serialNumber } }.toSet())
        awaitSubscription("DayTradeFlowWallSignal:${expected.channel}")
        market.advance(expected.barIndex - 29)
        val pushed = walls.receiveUntil { list -> list.any { w -> w.signals.any { it.serialNumber == expected.serialNumber } } }
            .last { w -> w.signals.any { it.serialNumber == expected.serialNumber } }
        assertEquals(expected.stockId, pushed.stockId)
        assertEquals(bar(expected.stockId, expected.barIndex).close, pushed.close, 1e-9)
        assertEquals(expected.record.getValue("累計成交量").toLong(), pushed.volume)
    }

    @Test
    fun chanceDisplayWallCountsEachStocksSignalsSoFarAtEverySecond() = runBlocking {
        // Every signal of the day so far, whatever its channel. The channels subscribed below are
        // exactly the channels of these signals.
        val earlier = MarketRecords(day).signals.filter { it.barIndex < 30 }
        val walls = collectInto(koin.get<ChanceDisplayWallUseCase>()
            .getData(day.stocks.map { it.id }, earlier.map { it.channel }.distinct()))

        walls.receiveUntil { true }.forEach { wall ->
            assertEquals(earlier.count { it.stockId == wall.stockId && bar(it.stockId, it.barIndex).timeMillis <= wall.timeMillis }, wall.count)
        }
    }

    @Test
    fun enabledDebugSettingsPointTheAppAtTheirWebSocketServer() = runBlocking {
        // Remote config names a server that is not there; the debug setting names the stand-in.
        setRemoteConfigWebSocketDomain("ws://127.0.0.1:9/ws")
        val app = RuntimeEnvironment.getApplication()
        // commit writes the preferences synchronously, so the settings are in place before the use
        // case is taken from Koin.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.debug_setting_enabled), true)
            .putString(app.getString(R.string.websocket_server_url_debug), market.webSocketUrl)
            .commit()

        val ticks = collectInto(koin.get<DayTradeKTickUseCase>()("2454"))
        assertEquals(bar("2454", 29).close, ticks.receiveUntil { true }.close, 1e-9)
    }

    @Test
    fun marketTickOfTheIndexThroughTheAppsModuleReceivesThePushedOrderStatistics() = runBlocking {
        val ticks = collectInto(koin.get<MarketTickUseCase>()(listOf("TWA00")))

        // The day so far (minute 29) from the server, then the minute the stand-in pushes.
        assertEquals(30L, ticks.receiveUntil { true }.getValue("TWA00").serialNumber)
        awaitSubscription("MarketTick:TWA00")
        market.advance()
        // The serial number counts traded minutes: 30 for the history, then 31 once minute 30 is
        // pushed.
        val pushed: MarketTick = ticks.receiveUntil { it.getValue("TWA00").serialNumber == 31L }.getValue("TWA00")

        // The expected statistics cover the first 31 bars of every TWSE stock. A bar closing above
        // its open adds to the buy side, one closing below adds to the sell side, and an unchanged
        // bar adds to neither.
        val bars = day.stocks.filter { it.market == "TWSE" }.flatMap { day.bars.getValue(it.id).take(31) }
        val buyVolume = bars.filter { it.close > it.open }.sumOf { it.volume }
        val sellVolume = bars.filter { it.close < it.open }.sumOf { it.volume }
        assertEquals(bar("2330", 30).timeMillis, pushed.dealTimeInMillis)
        assertEquals(buyVolume, pushed.buyVolume)
        assertEquals(bars.count { it.close > it.open }.toLong(), pushed.buyCount)
        assertEquals(sellVolume, pushed.sellVolume)
        assertEquals(buyVolume - sellVolume, pushed.netVolume)
    }

    @Test
    fun taiexCandlesAndTradingDayThroughTheAppsIndexUseCasesFollowThePushedMinutes() = runBlocking {
        val twse = day.stocks.filter { it.market == "TWSE" }.map { it.id }
        val candles = collectInto(koin.get<GetIndexCandlestickUseCase>().getTWA00List())

        val history = candles.receiveUntil { it.size == 30 }
        // In this data, the index close is the sum of the TWSE stocks' closes for that minute.
        assertEquals(twse.sumOf { bar(it, 29).close }, history.last().close, 1e-6)
        awaitSubscription("CandlestickChartTick<IndexCommodity,IndexTick>:TWA00")
        market.advance()
        // One advance adds candle 31, built from each TWSE stock's minute-30 open and close.
        val updated = candles.receiveUntil { it.size == 31 }
        assertEquals(bar("2330", 30).timeMillis, updated.last().timeInMillis)
        assertEquals(twse.sumOf { bar(it, 30).open }, updated.last().open, 1e-6)
        assertEquals(twse.sumOf { bar(it, 30).close }, updated.last().close, 1e-6)

        // The index commodity is read once with first(). Its reference price is likewise the sum
        // of the stocks' reference prices.
        val commodity = koin.get<GetIndexCommodityUseCase>()(listOf("TWA00")).first().getValue("TWA00")
        assertEquals("20241231", commodity.tradeDate)
        assertEquals(twse.sumOf { day.referencePrice.getValue(it) }, commodity.referencePrice, 1e-6)
    }

    @Test
    fun aListenerJoiningARefusedOrPendingSubscriptionIsToldTheServersAnswerOnly() = runBlocking {
        // The stand-in serves no TickAveragePrice<StockTick>, so it refuses the subscription.
        val repository = koin.get<AdditionalInformationRepository>(stockCalculationQualifier)
        // One channel per listener, each recording the answers that listener is given.
        val answers = List(3) { Channel<String>(Channel.UNLIMITED) }
        fun subscribe(answer: Channel<String>) = repository.subscribe(object : AdditionalInformationWebSocketListener {
            override fun onSubscribed() { answer.trySend("subscribed") }
            override fun onSubscribeFailed() { answer.trySend("failed") }
            override fun onInformation(information: AdditionalInformation) {}
            override fun onError(throwable: Throwable) {}
        }, StockAveragePrice::class.informationKey(), ProviderType.I_REALTIME_PROVIDER, COMM_KEY_PATH, "2330")

        // The second joins at once, as a rule before the server answers; the third once it refused.
        subscribe(answers[0])
        subscribe(answers[1])
        // The first listener learns of the refusal.
        assertEquals("failed", answers[0].receiveUntil { true })
        subscribe(answers[2])
        // Listeners that join while the answer is pending, or after it, also get "failed" and
        // never "subscribed".
        assertEquals(listOf("failed", "failed"), listOf(answers[1].receiveUntil { true }, answers[2].receiveUntil { true }))
    }

    @Test
    fun orderBooksShowAStockOnceItsBookIsKnownThoughAnotherHasNone() = runBlocking {
        // 9999 is no stock of the stand-in, so it never gets a book.
        val books = collectInto(koin.get<UnexecutedOrderUseCase>()(listOf("2330", "9999")).asFlow())

        // The first non-empty list already shows 2330, although 9999 never gets a book.
        assertEquals(listOf("2330"), books.receiveUntil { it.isNotEmpty() }.map { it.stockId })
    }

    @Test
    fun theClientReconnectsAndResubscribesAfterTheServerDropsTheConnection() = runBlocking {
        val ticks = collectInto(koin.get<InstantTickUseCase>()(listOf("2317")))
        // The first tick of 2317 and its recorded subscription confirm that the first connection
        // is up before it is dropped.
        ticks.receiveUntil { it.containsKey("2317") }
        awaitSubscription("StockCalculation:2317")

        market.dropConnections()
        // The data source opens a new connection and sends its subscriptions again.
        awaitSubscription("StockCalculation:2317")
        // A second opened connection shows that the client reconnected.
        assertEquals(2, market.openedConnections)

        market.advance()
        // timeInSeconds is compared with the bar's milliseconds divided by 1000, so this value
        // must be minute 30, pushed over the new connection.
        val pushed = ticks.receiveUntil { it["2317"]?.timeInSeconds == bar("2317", 30).timeMillis / 1000 }
        assertEquals(bar("2317", 30).close, pushed.getValue("2317").closePrice, 1e-9)
    }
}
