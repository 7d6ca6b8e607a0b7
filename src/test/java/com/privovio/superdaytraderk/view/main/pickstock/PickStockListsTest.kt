package com.privovio.superdaytraderk.view.main.pickstock

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.LauncherStart.Companion.views
import com.privovio.superdaytraderk.view.login.Launcher
import com.privovio.superdaytraderk.view.main.MainActivity
import com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcebuy.PickStockChipMainForceBuyViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weak.PickStockRtBearWeakViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.bigamplitude.PickStockRtBullBigAmplitudeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strong.PickStockRtBullStrongViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketRecords
import stubserver.marketdata.MarketDay
import java.io.File

/**
 * The pick-stock lists (選股), each built by the app's Koin modules, against
 * the stand-in server (DTNO tables over stubs/server/data, fund 190 trade dates) and the
 * market-data stand-in (quotes and signals of 2024-12-31, 30 minutes traded). A list is what its
 * view model hands the screen once resumed.
 */
@RunWith(RobolectricTestRunner::class)
class PickStockListsTest {

    private lateinit var stubServer: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin
    private lateinit var guid: String
    /** The day before's day-trade stocks, the realtime lists' stocks (table 44431967: labels.csv's 可先買後賣現股當沖註記). */
    private val dayTrade = File("stubs/server/data/labels.csv").readLines().drop(1).map { it.split(',') }.filter { it[1] == "Y" }.map { it[0] }

    @Before
    fun start() {
        market = MarketDataServer(startMinute = 30).start()
        stubServer = StubServer()
        val url = stubServer.start()
        // The revisit API of the market data lives on the backend2 domain: pass it to the market stand-in.
        stubServer.forwardRevisitTo(market)
        // The app's own services (fund 190 trade dates, trial) and the market-data WebSocket are
        // reached through the debug server settings.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(url, market.webSocketUrl)
        koin = GlobalContext.get()
        val member = stubServer.accounts.signIn("demo@example.com", "demo1234")!!
        guid = member.guid
        koin.get<AppPreferences>().memberGuid = member.guid
        val (access, refresh) = stubServer.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
    }

    @After
    fun stop() {
        closeDomainScope()
        market.close()
        stubServer.shutdown()
    }

    /** Resumes [viewModel] and runs the main looper until its list meets [predicate]. */
    private fun awaitList(viewModel: BasePickStockViewModel, predicate: (List<PickStockItem>) -> Boolean): List<PickStockItem> {
        viewModel.resume()
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.state.value?.items?.takeIf(predicate)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("list not shown: ${viewModel.state.value}")
    }

    @Test
    fun chipMainForceBuyListsTheStocksWithMainForceBuying() {
        // 主力買超: the chips table's main-force net buying above zero on the last trade date.
        val header = File("stubs/server/data/chips.csv").readLines().first().split(',')
        val rows = File("stubs/server/data/chips.csv").readLines().drop(1).map { it.split(',') }
            .filter { it[header.indexOf("日期")] == "20241231" }
        val column = header.indexOfFirst { it.contains("主力") }
        val expected = rows.filter { it[column].toDouble() > 0 }.map { it[0] }.toSet()
        assertTrue(expected.isNotEmpty())

        val items = awaitList(koin.get<PickStockChipMainForceBuyViewModel>()) { it.isNotEmpty() }

        assertEquals(expected, items.map { it.stockId }.toSet())
    }

    @Test
    fun chipMainForceSellShowsTheFractionalPercentage() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication(), false, null))
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        for (name in listOf("籌碼面", "主力大賣股")) Launcher.waitFor(name) {
            views(main.window.decorView).filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).mapNotNull(t::getTabAt) }.firstOrNull { it.text == name }
        }.select()

        // chips.csv: 2330's main-force selling on 2024-12-31 is -9.79 (%), shown whole.
        val row = Launcher.waitFor("2330's row") { views(main.window.decorView).firstOrNull { it.id == R.id.stock_id_textView && it.isShown && (it as TextView).text == "2330" } }
            .let { id -> generateSequence(id) { it.parent as? View }.first { it.parent is RecyclerView } }
        assertEquals("-10%", row.findViewById<TextView>(R.id.value1_textView).text.toString())
    }

    @Test
    fun realtimeBigAmplitudeListReceivesThePushedSignal() {
        val records = MarketRecords(MarketDay(File("stubs/server/data/market"), "20241231"))
        val signals = records.signals.filter { it.channel == "9402813" && it.stockId in dayTrade }
        val signal = signals.first { it.barIndex >= 30 }
        val viewModel = koin.get<PickStockRtBullBigAmplitudeViewModel>()
        val before = signals.filter { it.barIndex < 30 }.map { it.stockId }.toSet()

        // The signals of the day so far are listed first.
        awaitList(viewModel) { list -> list.map { it.stockId }.toSet() == before }
        val deadline = System.currentTimeMillis() + 15_000
        while (market.subscriptions.none { it.contains(signal.stockId) && it.contains("9402813") }) {
            assertTrue("not subscribed: ${market.subscriptions}", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        market.advance(signal.barIndex - 29)

        val items = awaitList(viewModel) { list -> list.any { it.stockId == signal.stockId } }
        assertEquals(before + signal.stockId, items.map { it.stockId }.toSet())
    }

    @Test
    fun realtimeStrongListsTheRisingDayTradeStocks() {
        // 強勢股: the day before's day-trade stocks, those quoted above their reference price after 31 minutes.
        market.advance(1)
        val records = MarketRecords(MarketDay(File("stubs/server/data/market"), "20241231"))
        val rising = dayTrade.filter { records.calculation(it, 30).getValue("漲跌幅").toDouble() > 0 }.toSet()
        assertTrue(rising.isNotEmpty())

        awaitList(koin.get<PickStockRtBullStrongViewModel>()) { list -> list.map { it.stockId }.toSet() == rising }
    }

    @Test
    fun realtimeWeakListsTheFallingDayTradeStocksWeakestFirst() {
        // 弱勢股: the same day-trade stocks, those quoted below their reference price, the biggest fall first.
        market.advance(1)
        val records = MarketRecords(MarketDay(File("stubs/server/data/market"), "20241231"))
        val change = dayTrade.associateWith { records.calculation(it, 30).getValue("漲跌幅").toDouble() }
        val falling = change.filterValues { it < 0 }.entries.sortedBy { it.value }.map { it.key }
        assertTrue(falling.isNotEmpty())

        awaitList(koin.get<PickStockRtBearWeakViewModel>()) { list -> list.map { it.stockId } == falling }
    }

    @Test
    fun aLockedRowOfTheStrongListOpensTheUpgradePage() {
        // The member used up the day's trial (the one remote config's TrialBundle names) on another device.
        val key = JsonParser.parseString(stubServer.remoteConfig.getValue("TrialBundle")).asJsonObject["TrialKey"].asString
        repeat(stubServer.trials.allowances.getValue(key)) { stubServer.trials.use(guid, key) }
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication(), false, null))
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()

        // 即時面 > 多方 > 強勢股: on a Tuesday (the replay day, 2024-12-31) the stocks whose code ends in 2 or 9
        // are locked: 2609 rises, and its row shows the lock in place of its name.
        val row = Launcher.waitFor("2609's row") { views(main.window.decorView).firstOrNull { it.id == R.id.stock_id_textView && (it as TextView).text == "2609" } }
            .let { id -> generateSequence(id) { it.parent as? View }.first { it.parent is RecyclerView } }
        assertTrue(row.findViewById<View>(R.id.lock_imageView).isShown)
        assertFalse(row.findViewById<View>(R.id.stock_linearLayout).isShown)
        row.performClick()
        assertEquals(IabActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
