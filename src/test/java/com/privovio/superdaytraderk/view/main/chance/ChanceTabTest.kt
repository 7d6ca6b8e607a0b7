package com.privovio.superdaytraderk.view.main.chance

import android.os.Looper
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.privovio.superdaytraderk.view.main.chance.displaywall.ChanceDisplayWallViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.google.android.material.tabs.TabLayout
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.main.MainActivity
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File

/**
 * The 機會 tab as the app's Koin builds its view models: one tab per saved strategy after
 * 全市場監控, and the signal wall of a tab with a card for the signals of its stocks that the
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

    @Test
    fun theMainScreenOpensOnTheChanceTabOfItsFourTabs() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false, null))
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("機會", "選股", "自選股", "動態"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ChanceFragment>().firstOrNull()?.view }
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
    fun theWallShowsACardForEachSignalThePushesBring() {
        // The first tab (全市場監控) watches the day-trade stocks of the previous trade date.
        val wall = koin.get<ChanceDisplayWallViewModel> { parametersOf(ChanceTabItem.default.strategyId) }

        // The day trades on: each minute the stand-in pushes the tab's quotes and the signals fired.
        val cards = awaitMain(tries = 240) {
            market.advance()
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            wall.itemsFlow.value?.takeIf { it.isNotEmpty() }
        }
        // Newest first, each card with the signals it fired and its stock's name.
        assertTrue(cards.first().isFirst)
        assertEquals(cards.map { it.signalTimeMillis }.sortedDescending(), cards.map { it.signalTimeMillis })
        assertTrue(cards.all { it.useCaseSignals.isNotEmpty() && it.stockName.isNotEmpty() })
    }
}
