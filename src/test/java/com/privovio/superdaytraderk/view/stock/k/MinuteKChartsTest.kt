package com.privovio.superdaytraderk.view.stock.k

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import com.privovio.superdaytraderk.datastore.k.toggle.KToggleDataStore
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.view.LauncherStart.Companion.views
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKTimeFrame
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKViewModel
import com.privovio.superdaytraderk.view.stock.k.setting.minute.MinuteKSettingViewModel
import com.privovio.superdaytraderk.view.stock.k.setting.shared.KMaItemContent
import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketDay

/**
 * The stock screen's minute-K chart, its MACD pane and the minute-K settings, through the view
 * models as the app's Koin definitions build them, against the stand-in server (backend2, DTNO,
 * fund-id zips, minute-K history of 2024-12-30) and the market-data stand-in, which has traded the
 * first 60 minutes of 2024-12-31. The settings' MA row `KMaItemContent`, which no screen hosts, is
 * composed on its own.
 */
@RunWith(RobolectricTestRunner::class)
class MinuteKChartsTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val day = MarketDay(File("stubs/server/data/market"), "20241231")
    private val traded = 60

    @Before
    fun start() = runBlocking {
        server = StubServer()
        market = MarketDataServer(startMinute = traded).start()
        // One backend2 domain, as in production: the stand-in server hands the revisit API to the market stand-in.
        server.forwardRevisitTo(market)
        // The debug setting points the app at the stand-in server and the market's WebSocket.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start(), market.webSocketUrl)
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
        koin = GlobalContext.get()
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        Unit
    }

    @After
    fun stop() {
        scope.cancel()
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    /** Runs the main looper (the view models' scope) until [condition] holds or 20 s pass. */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** Runs the main looper until [assertions] all hold, or 20 s pass (then the last failure is thrown). */
    private fun eventually(assertions: () -> Unit) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            try {
                return assertions()
            } catch (failure: Throwable) {
                if (System.currentTimeMillis() > deadline) throw failure
            }
            Thread.sleep(20)
        }
    }

    @Test
    fun fiveMinuteChartShowsTheStocksTradedMinutesInFiveMinuteCandles() {
        val toggles = koin.get<KToggleDataStore>()
        runBlocking {
            if (!toggles(DataStoreKTimeFrame.MIN5, DataStoreKToggleType.AvgPrice).first()) {
                toggles.toggle(DataStoreKTimeFrame.MIN5, DataStoreKToggleType.AvgPrice)
            }
        }
        val viewModel = koin.get<MinuteKViewModel> { parametersOf("2330", MinuteKTimeFrame.MIN5) }
        viewModel.setRequestEnable(true)
        val bars = day.bars.getValue("2330").take(traded)
        val candles = bars.chunked(5)
        // The candles, the average price, the MA and the legend each follow the minutes on their own
        // flow: every check is retried until the chart and its legend have taken the last minute.
        eventually {
            val chart = viewModel.chartData.value
            // Twelve traded candles, then empty ones up to the close.
            assertTrue(chart.ohlcs.size >= 54)
            candles.forEachIndexed { i, group ->
                val ohlc = chart.ohlcs[i]
                assertEquals(
                    listOf(group.first().open, group.maxOf { it.high }, group.minOf { it.low }, group.last().close),
                    listOf(ohlc.open, ohlc.high, ohlc.low, ohlc.close)
                )
                assertEquals(group.sumOf { it.volume }.toDouble(), ohlc.volume, 1e-9)
                // The average price line: the day's volume-weighted price at the candle's last minute.
                val sofar = bars.take(5 * i + 5)
                assertEquals(sofar.sumOf { it.close * it.volume } / sofar.sumOf { it.volume }, chart.avgPrices[i]!!, 1e-6)
            }
            assertTrue(chart.ohlcs.drop(candles.size).all { it.close.isNaN() })
            // The first candle's change is against the last history bar (the previous day's close).
            assertEquals(candles.first().last().close - 612.0, chart.ohlcs.first().priceChanged, 1e-9)
            // The reference price comes from the stock's quote; the 5-candle average ends at the last traded candle.
            assertEquals(612.0, chart.refPrice, 1e-9)
            val ma5 = chart.mas.first { it.type == DataStoreKMa.Type.MA1 }
            assertEquals(candles.takeLast(5).map { it.last().close }.average(), ma5.values[candles.lastIndex], 1e-9)
            // Before any chart is scrolled, the screen is asked to show 54 five-minute candles.
            assertEquals(54, chart.isNeedAdjust)
            assertEquals(candles.last().last().close, viewModel.legendState.value.ohlc.close, 1e-9)
        }
    }

    @Test
    fun macdPaneOfTheOneMinuteChartFollowsTheTwelveTwentySixNineFormula() {
        val viewModel = koin.get<MacdViewModel> { parametersOf("2330", MacdTimeFrame.MIN1) }
        scope.launch(Dispatchers.Main) { viewModel.macdsFlow.collect {} }
        viewModel.setRequestEnable(true)
        // The chart starts with the history bars (the first one only gives the next one's change).
        val history = File("stubs/server/data/market/minute/2330.csv").readLines().drop(2).map { it.split(',')[4].toDouble() }
        val closes = history + day.bars.getValue("2330").take(traded).map { it.close }

        fun ema(values: List<Double>, days: Int, from: Int): Map<Int, Double> {
            var value = values.subList(from, from + days).average()
            val out = mutableMapOf(from + days - 1 to value)
            for (i in from + days until values.size) {
                value = values[i] * 2 / (days + 1) + value * (days - 1) / (days + 1)
                out[i] = value
            }
            return out
        }
        val fast = ema(closes, 12, 0)
        val slow = ema(closes, 26, 0)
        val dif = (25 until closes.size).map { fast.getValue(it) - slow.getValue(it) }
        val signal = ema(dif, 9, 0)
        // Retried until the pane holds every traded minute.
        eventually {
            val macds = viewModel.macdsFlow.value.macds
            assertTrue(macds.take(25).all { it.macd.isNaN() })
            for (i in 25 until closes.size) {
                assertEquals("DIF at $i", dif[i - 25], macds[i].macd, 1e-9)
            }
            for (i in 33 until closes.size) {
                assertEquals("MACD at $i", signal.getValue(i - 25), macds[i].signal, 1e-9)
            }
            assertTrue(macds.drop(closes.size).all { it.macd.isNaN() })
        }
    }

    @Test
    fun aMinuteKSettingIsSavedAndReadBackPerTimeFrame() {
        val settings = koin.get<MinuteKSettingViewModel> { parametersOf(MinuteKTimeFrame.MIN1) }
        scope.launch(Dispatchers.Main) { settings.maFlow.collect {} }
        scope.launch(Dispatchers.Main) { settings.cdpSelectState.collect {} }
        idleUntil { settings.maFlow.value.isNotEmpty() }
        val cdpBefore = runBlocking { koin.get<KToggleDataStore>()(DataStoreKTimeFrame.MIN1, DataStoreKToggleType.Cdp).first() }

        settings.setMa(DataStoreKMa.Type.MA2, 33)
        settings.addMa(DataStoreKMa.Type.MA2)
        settings.toggleCdp()

        // A new screen reads the saved values back; the five-minute chart keeps its own.
        val again = koin.get<MinuteKSettingViewModel> { parametersOf(MinuteKTimeFrame.MIN1) }
        scope.launch(Dispatchers.Main) { again.maFlow.collect {} }
        scope.launch(Dispatchers.Main) { again.cdpSelectState.collect {} }
        idleUntil { again.maFlow.value.firstOrNull { it.type == DataStoreKMa.Type.MA2 }?.value == 34 }
        idleUntil { again.cdpSelectState.value == !cdpBefore }
        val min5 = runBlocking { koin.get<com.privovio.superdaytraderk.datastore.k.ma.KMaDataStore>()(DataStoreKTimeFrame.MIN5).first() }
        assertEquals(20, min5.first { it.type == DataStoreKMa.Type.MA2 }.value)
    }

    @Test
    fun anMaRowsSliderShowsItsPeriodWithinTheMaRange() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val row = KMaItemContent(listOf(DataStoreKMa(DataStoreKMa.Type.MA1, 5, true)), {}, {}, {}) { _, _ -> }
        activity.setContent { LazyColumn { item { with(row) { invoke(0) } } } }
        fun ranges(node: SemanticsNode): List<ProgressBarRangeInfo> =
            listOfNotNull(node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)) + node.children.flatMap(::ranges)
        fun shown() = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { ranges(it.semanticsOwner.unmergedRootSemanticsNode) }
        idleUntil { shown().isNotEmpty() }
        // The thumb of a 5MA stands at 5 on the 2 to 240 track the sheet's rows use.
        assertEquals(listOf(ProgressBarRangeInfo(5f, 2f..240f)), shown())
    }
}
