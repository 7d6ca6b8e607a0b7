package com.privovio.superdaytraderk.view.main.chance

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.graphics.ColorUtils
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.publicfeature.index.candlestick.IndexCandlestick
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.utils.getSignColorInt
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.privovio.superdaytraderk.view.main.chance.displaywall.ChanceDisplayWallItem
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEditViewModel
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.view.main.chance.displaywall.ChanceDisplayWallViewModel
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import com.google.android.material.tabs.TabLayout
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.main.MainActivity
import com.privovio.superdaytraderk.view.LauncherStart
import com.privovio.superdaytraderk.view.login.Launcher
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.privovio.superdaytraderk.view.search.SearchActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketDay
import stubserver.marketdata.MarketRecords
import java.io.File

/**
 * The 機會 tab as the app's Koin builds its view models: its TWA00 and TXF1 quotes moving with the
 * day, one tab per saved strategy after 全市場監控, and the signal wall of a tab with a card for the signals of its stocks that the
 * market-data stand-in pushes as the day trades on, newest on top.
 */
@RunWith(RobolectricTestRunner::class)
class ChanceTabTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin

    @Before
    fun start() = runBlocking {
        server = StubServer()
        val url = server.start()
        market = MarketDataServer(startMinute = 60).start()
        // One backend2 domain, as in production: the stand-in server hands the revisit API to the market stand-in.
        server.forwardRevisitTo(market)
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
        // The debug setting points the app at the stand-in server and the market stand-in's WebSocket.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(url, market.webSocketUrl)
        koin = GlobalContext.get()
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        koin.get<AppPreferences>().memberGuid = member.guid
    }

    @After
    fun stop() {
        // Leaves the store as it found it for the other tests of the run.
        runBlocking { koin.get<ChanceStrategyDataStore>().let { store -> store().first().forEach { store.delete(it.id) } } }
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    /** The view model collects on the main looper, so it is run until [value] gives a result. */
    private fun <T> awaitMain(tries: Int = 1500, value: () -> T?): T {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Shown, of some size and inside the window. */
    private fun onScreen(view: View) = view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

    private fun openMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false, null))
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theMainScreenOpensOnTheChanceTabOfItsFourTabs() {
        val activity = openMain()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("機會", "選股", "自選股", "動態"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        val chance = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ChanceFragment>().firstOrNull()?.view }

        // TWA00 and its futures TXF1 are quoted from the market stand-in and move as the day trades on.
        fun quotes() = listOf(R.id.twa00_price_textView, R.id.txf1_price_textView).map { chance.findViewById<TextView>(it).text.toString() }
        val before = awaitMain { quotes().takeIf { q -> q.all { it.any(Char::isDigit) } } }
        // The quotes shown come from the day so far; the minutes traded next reach only the subscriptions the stand-in holds.
        awaitMain { Unit.takeIf { listOf("IndexCalculation:", "FuturesCalculation:").all { type -> market.subscriptions.any { it.startsWith(type) } } } }
        market.advance(10)
        awaitMain { quotes().takeIf { q -> q[0] != before[0] && q[1] != before[1] } }

        // The summary over the strategy tabs and, below them on the screen, the signal wall; the icons of the bar above.
        val summary = chance.findViewById<View>(R.id.summary_constraintLayout)
        val wall = chance.findViewById<View>(R.id.viewPager2)
        awaitMain { true.takeIf { onScreen(summary) && onScreen(wall) } }
        val (summaryTop, wallTop) = listOf(summary, wall).map { IntArray(2).apply(it::getLocationOnScreen)[1] }
        assertTrue(wallTop >= summaryTop + summary.height)
        listOf(R.id.search_imageView, R.id.setting_imageView, R.id.edit_imageView, R.id.tabLayout)
            .forEach { assertTrue(onScreen(chance.findViewById(it))) }

        // The two quotations (加權指數, 台指期) take turns every 5 s.
        val quotations = chance.findViewById<ViewSwitcher>(R.id.quotation_viewSwitcher)
        assertEquals(2, quotations.childCount)
        val shown = quotations.displayedChild
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNotEquals(shown, quotations.displayedChild)
    }

    @Test
    fun theMainScreenIsDrawnOnTheDarkGroundItsColoursAssume() {
        val activity = openMain()

        // The window's ground is R.color.bg, on which an unchanged price (getSignColorInt's F9F9F9) reads.
        val ground = (activity.window.decorView.background as? ColorDrawable)?.color
        assertEquals(activity.getColor(R.color.bg), ground)
        assertTrue(ColorUtils.calculateContrast(getSignColorInt(0.0), ground!!) >= 4.5)
    }

    @Test
    fun theChanceTabsSearchFindsAStockAndSaysWhenNoneMatches() {
        val chance = awaitMain { openMain().supportFragmentManager.fragments.filterIsInstance<ChanceFragment>().firstOrNull()?.view }
        chance.findViewById<View>(R.id.search_imageView).apply { assertTrue(onScreen(this)) }.performClick()
        val intent = shadowOf(chance.context as MainActivity).nextStartedActivity
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

        // Freshly opened: no results and no "nothing found".
        val results = search.findViewById<View>(R.id.search_result_linearLayout)
        val resultText = search.findViewById<TextView>(R.id.search_result_textView)
        assertFalse(results.isShown)
        val field = search.findViewById<EditText>(R.id.search_editText)
        field.setText("2330")
        awaitMain { true.takeIf { onScreen(resultText) && resultText.text == "2330 的搜尋結果" } }
        awaitMain { LauncherStart.views(results).filterIsInstance<TextView>().firstOrNull { it.text == "台積電" && onScreen(it) } }
        field.setText("zzzz")
        awaitMain { true.takeIf { onScreen(resultText) && resultText.text == "查無 zzzz 的搜尋結果" } }
    }

    @Test
    fun aTabForEachSavedStrategyAfterTheWholeMarketOne() {
        val store = koin.get<ChanceStrategyDataStore>()
        runBlocking {
            // The store is one file for the whole test run: start from no saved strategy.
            store().first().forEach { store.delete(it.id) }
            store.create("強勢股", emptyList(), emptyList(), emptyList(), StrategyPosition.BULL.key)
            store.create("弱勢股", emptyList(), emptyList(), emptyList(), StrategyPosition.BEAR.key)
        }
        val chance = koin.get<ChanceViewModel>()

        val tabs = awaitMain { chance.tabItemState.value?.takeIf { it.all.size == 3 } }
        assertEquals(listOf("全市場監控", "強勢股", "弱勢股"), tabs.all.map { it.strategyName })
        assertEquals(listOf(StrategyPosition.default, StrategyPosition.BULL, StrategyPosition.BEAR), tabs.all.map { it.strategyPosition })
        assertEquals(0, tabs.selectedIndex)

        // Picking a tab selects it; deleting its strategy falls back to the first tab.
        val bear = tabs.all[2]
        chance.emitSelectedStrategyId(bear.strategyId)
        assertEquals(2, awaitMain { chance.tabItemState.value?.selectedIndex?.takeIf { it == 2 } })
        runBlocking { store.delete(bear.strategyId) }
        val after = awaitMain { chance.tabItemState.value?.takeIf { it.all.size == 2 } }
        assertEquals(0, after.selectedIndex)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aNewStrategysWallShowsItsEmptyTextThenTheNewHighOfItsStock() {
        // The day from the minute of its first new high, so that none has come yet.
        val highs = MarketRecords(MarketDay(File("stubs/server/data/market"), "20241231")).signals
            .filter { it.channel == UseCaseStockSignal.RecordHigh.channel }
        val traded = highs.minOf { it.barIndex }
        market.close()
        market = MarketDataServer(startMinute = traded).start()
        server.forwardRevisitTo(market)
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(System.getProperty("stub.server.url"), market.webSocketUrl)
        val store = koin.get<ChanceStrategyDataStore>()
        runBlocking { store().first().forEach { store.delete(it.id) } }
        // 成交重心股 with the 創高 signal, saved by the strategy editor (whose screen first fetches the member's groups).
        Launcher.offMain { koin.get<CustomGroupUseCase>().refreshViaService() }
        val editor = koin.get<ChanceStrategyEditViewModel> { parametersOf(null) }
        awaitMain { editor.signalItemsState.value }
        editor.toggleSignalItem(UseCaseStockSignal.RecordHigh.channel)
        editor.create("策略1", listOf(PickStockCategory.PV.Bull.DealCore.key), emptyList())
        val strategy = awaitMain { runBlocking { store().first() }.singleOrNull() }

        // Its tab: none of its stocks has made a new high in the minutes traded so far.
        val chance = awaitMain { openMain().supportFragmentManager.fragments.filterIsInstance<ChanceFragment>().firstOrNull()?.view }
        awaitMain { chance.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1) }.view.performClick()
        // The pager scrolls to its page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun shown(id: Int) = LauncherStart.views(chance).filter { it.id == id && onScreen(it) }
        awaitMain { shown(R.id.empty_include).singleOrNull() }
        assertTrue(shown(R.id.loading_include).isEmpty())

        // The day trades on to the first new high of one of its stocks: its card replaces the empty text.
        val stockIds = runBlocking {
            withTimeout(30_000) { koin.get<StocksSignalsUseCase>().getData(StocksSignalsUseCase.Type.Chance(strategy.id)).first() }.stockIds
        }
        val high = highs.first { it.stockId in stockIds }
        awaitMain { Unit.takeIf { market.subscriptions.any { it.endsWith(":${UseCaseStockSignal.RecordHigh.channel}") } } }
        market.advance(high.barIndex - traded + 1)
        val name = server.market.stock(high.stockId)!!.name
        awaitMain { LauncherStart.views(chance).filterIsInstance<TextView>().firstOrNull { it.text == name && onScreen(it) } }
        assertTrue(shown(R.id.empty_include).isEmpty())
    }

    @Test
    fun theWallShowsACardForEachSignalThePushesBring() {
        // The first tab (全市場監控) watches the day-trade stocks of the previous trade date.
        val strategyId = ChanceTabItem.default.strategyId
        val wall = koin.get<ChanceDisplayWallViewModel> { parametersOf(strategyId) }
        val watched = runBlocking {
            withTimeout(30_000) { koin.get<StocksSignalsUseCase>().getData(StocksSignalsUseCase.Type.Chance(strategyId)).first { it.stockIds.isNotEmpty() } }
        }
        // The first signal of a watched stock that the day fires after the 60 minutes traded so far.
        val day = MarketDay(File("stubs/server/data/market"), "20241231")
        val pushed = MarketRecords(day).signals
            .first { it.barIndex >= 60 && it.stockId in watched.stockIds && it.channel in watched.channels }
        fun List<ChanceDisplayWallItem>.showsPushed() = any { card -> card.useCaseSignals.any { it.serialNumber == pushed.serialNumber } }

        // The day's signals so far show first, and the wall listens on each of the tab's channels.
        val history = awaitMain { wall.itemsFlow.value?.takeIf { it.isNotEmpty() } }
        assertFalse(history.showsPushed())
        // Each card's price line runs through every minute traded so far, not the day's first alone.
        history.forEach { card -> assertEquals(day.bars.getValue(card.stock.id).take(60).map { it.timeMillis }, card.prices.map { it.timeInMillis }) }
        awaitMain { Unit.takeIf { watched.channels.all { channel -> market.subscriptions.any { it.endsWith(":$channel") } } } }

        // The day trades on to the signal's minute: the stand-in pushes it.
        market.advance(pushed.barIndex - 59)

        val cards = awaitMain { wall.itemsFlow.value?.takeIf { it.showsPushed() } }
        // Newest first, each card with the signals it fired and its stock's name.
        val card = cards.single { it.useCaseSignals.any { signal -> signal.serialNumber == pushed.serialNumber } }
        assertEquals(pushed.stockId, card.stock.id)
        // Its change is the pushed percentage, held as a ratio the card shows times 100.
        assertEquals(pushed.record.getValue("漲跌幅").toDouble() / 100, card.quoteChanged, 1e-9)
        // Its CDP line is the latest trade date's, from the day before's high, low and close.
        val previous = server.market.bars.getValue(card.stock.id).let { it[it.size - 2] }
        assertEquals((previous.high + previous.low + 2 * previous.close) / 4, card.cdp.cdp, 0.01)
        assertEquals(cards.maxOf { it.signalTimeMillis }, card.signalTimeMillis)
        assertTrue(cards.first().isFirst)
        assertEquals(cards.map { it.signalTimeMillis }.sortedDescending(), cards.map { it.signalTimeMillis })
        assertTrue(cards.all { it.useCaseSignals.isNotEmpty() && it.stockName.isNotEmpty() })
    }

    @Test
    fun aMinuteWithoutAFuturesCandleStillGivesTheChartItsRange() = runBlocking {
        // One TAIEX minute at 17050 around a reference of 17000, and no TXF1 candle yet for it.
        val minute = IndexCandlestick(17000.0, 17060.0, 16990.0, 17050.0, 1_735_608_600_000L)
        val state = ChanceChartStateMapper()(17000.0, listOf(minute), emptyList())
        // The half-range is 50 × 1.23 around the reference; the markers sit on the TAIEX close.
        assertEquals(17061.5, state.priceMax, 1e-9)
        assertEquals(16938.5, state.priceMin, 1e-9)
        assertEquals(listOf(17050f, 17050f), state.limitPointEntries.map { it.y })
    }
}
