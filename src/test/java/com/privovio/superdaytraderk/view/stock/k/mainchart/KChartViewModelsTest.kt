package com.privovio.superdaytraderk.view.stock.k.mainchart

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.utils.yyyyMMddToMillis
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaCalculator
import com.privovio.superdaytraderk.view.stock.k.mainchart.day.DayKViewModel
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.ChartBundleCollector
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKChartBundle
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKViewModel
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.buildChartBundle
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketDay

/**
 * The stock screen's line-K and day-K charts: the view models as the app's Koin definitions build
 * them, against the stand-in server (daily table, CDP, fund-id zips) and the market stand-in (today's
 * minutes and live quote; it has traded the first 30 minutes of 2024-12-31).
 */
@RunWith(RobolectricTestRunner::class)
class KChartViewModelsTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin
    private val store = ViewModelStore()

    @Before
    fun start() = runBlocking {
        server = StubServer()
        market = MarketDataServer(startMinute = 30).start()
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
        store.clear()
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    private inline fun <reified T : ViewModel> viewModelFor(stockId: String): T =
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>): V =
                modelClass.cast(koin.get<T> { parametersOf(stockId) })!!
        })[T::class.java]

    /** Runs the main looper until [assertions] all hold, or 30 s pass (then the last failure is thrown). */
    private fun eventually(assertions: () -> Unit) {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            try {
                return assertions()
            } catch (failure: Throwable) {
                if (System.currentTimeMillis() > deadline) throw failure
            }
            Thread.sleep(50)
        }
    }

    @Test
    fun theLineChartShowsTodaysMinuteClosesAroundTheReferencePrice() {
        val viewModel = viewModelFor<LineKViewModel>("2330")
        // The screen turns requests on when it resumes.
        viewModel.setRequestEnable(true)
        // The chart and its legend take the 30 traded minutes on their own flows: every check is
        // retried until both show the last of them.
        val day = MarketDay(File("stubs/server/data/market"), "20241231")
        eventually {
            val bundle = viewModel.chartBundleState.value
            assertNotNull("no line-K chart data", bundle)
            val closes = bundle!!.combinedData.ohlcs.map { it.close }.filterNot { it.isNaN() }
            assertEquals(day.bars.getValue("2330").take(30).map { it.close }, closes)
            assertEquals(day.referencePrice.getValue("2330"), bundle.refPrice, 1e-9)
            assertFalse(viewModel.legendState.value!!.isHighlighting)
            assertEquals(closes.last(), viewModel.legendState.value!!.ohlc.close, 1e-9)
        }
    }

    @Test
    fun theDayChartShowsTheStocksDailyCandlesWithTodayFromTheLiveQuote() = runBlocking {
        val viewModel = viewModelFor<DayKViewModel>("2330")
        // The screen turns requests on when it resumes.
        viewModel.setRequestEnable(true)
        val tick = withTimeout(20_000) { koin.get<DayTradeKTickUseCase>()("2330").first() }

        val today = "20241231"
        val history = server.market.bars.getValue("2330").filter { it.date < today }
        // The candles and the legend follow the history and the quote on their own flows: retried until both settle.
        eventually {
            val bundle = viewModel.chartBundleState.value
            assertNotNull("no day-K chart data", bundle)
            val candles = bundle!!.combinedData.ohlcs
            assertEquals(history.map { yyyyMMddToMillis(it.date) }, candles.dropLast(1).map { it.timeMillis })
            assertEquals(history.map { it.close }, candles.dropLast(1).map { it.close })
            // Today's candle is the live quote, not the table's row; its volume the day's total, not the last trade's.
            assertEquals(tick.close, candles.last().close, 1e-9)
            assertEquals(tick.totalVolume, candles.last().volume, 1e-9)
            // Without a highlight the legend shows the last candle.
            assertFalse(viewModel.legendState.value.isHighlighting)
            assertEquals(tick.close, viewModel.legendState.value.ohlc.close, 1e-9)
        }
    }

    @Test
    fun aHighlightedMinuteAfterOneTheIndexLacksShowsItsOwnIndexClose() = runBlocking {
        val viewModel = viewModelFor<LineKViewModel>("2330")
        val ohlcs = (0L..2L).map { OHLC(600.0, 600.0, 600.0, 600.0, 0.0, 0.0, 1.0, it * 60_000, it * 60_000 + 60_000, it * 60_000) }
        // The index has no record of the second minute.
        val twa = listOf(LineKViewModel.MediatorTwa00(23000.0, 0), LineKViewModel.MediatorTwa00(23020.0, 120_000))
        val bundle = viewModel.buildChartBundle(Triple(null, ChartBound.default, Quadruple(emptyList(), emptyList(), twa, ohlcs)))
        viewModel.sameTimeFrameChartSharedUseCase.setHighlightX(2)
        val legend = launch { ChartBundleCollector(MutableStateFlow<LineKChartBundle?>(bundle), viewModel).collect() }
        val highlighted = withTimeout(20_000) { viewModel.legendState.first { it?.isHighlighting == true }!! }
        legend.cancel()
        assertEquals(23020.0, highlighted.twa00!!, 1e-9)
    }

    @Test
    fun anAverageOverABarWithoutACloseIsLeftOut() {
        // Period 2 over 10, (no close), 12, 14: only a window of two real closes has an average.
        assertEquals(listOf(null, null, null, 13.0), MaCalculator.calculate(2, listOf(10.0, Double.NaN, 12.0, 14.0)) { it })
    }
}
