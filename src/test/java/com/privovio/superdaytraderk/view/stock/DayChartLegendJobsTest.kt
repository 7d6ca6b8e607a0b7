/*
 * Checks that the stock screen's lower-chart legends show values, against a stub server and a
 * market-data server, with the demo member signed in. Each test opens StockActivity for 2330 and
 * taps Compose tabs found by their exact text. It then polls the main looper until a text on the
 * window fully matches a legend pattern. Setup points the app at both servers before any activity
 * is built, and teardown closes the domain scope before the servers.
 */
package com.privovio.superdaytraderk.view.stock

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.view.LauncherStart.Companion.composeTexts
import com.privovio.superdaytraderk.view.LauncherStart.Companion.views
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketDay
import stubserver.marketdata.MarketRecords

/**
 * The stock screen's lower charts' legends, opened as the app opens the screen, against the stand-in server and the
 * market stand-in (the first 30 minutes of 2024-12-31 traded): 日線's KD tab and 走勢's 大單動向.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp") // a screen tall enough for the lower charts
class DayChartLegendJobsTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer

    @Before
    fun start() = runBlocking {
        server = StubServer()
        market = MarketDataServer(startMinute = 30).start()
        // Revisit API calls that reach the stub server are handed on to the market server.
        server.forwardRevisitTo(market)
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start(), market.webSocketUrl)
        // The fund-id zip directory is emptied and recreated, so each test starts with nothing in
        // it.
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
        GlobalContext.get().get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        // runBlocking returns its block's last value, so ending on Unit makes start() return Unit,
        // as a JUnit method must.
        Unit
    }

    @After
    fun stop() {
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    /** Runs the main looper until [value] gives a non-null answer. */
    private fun <T> awaitValue(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Each pass runs 50 ms of the looper's simulated time, checks the value, then sleeps
            // 20 ms of real time so network threads can answer. The 30 s limit is wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens [stockId]'s screen and taps its tabs named [tabs], in turn. */
    private fun openAndTap(stockId: String, vararg tabs: String): StockActivity {
        val screen = Robolectric.buildActivity(StockActivity::class.java, StockActivity.createIntent(RuntimeEnvironment.getApplication(), stockId))
            .setup().get()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // Tabs are awaited one at a time, so a later tab may be one that shows only after the
        // earlier tap.
        tabs.forEach { tab ->
            awaitValue(tab) {
                // Only a clickable node whose whole text list equals [tab] is chosen. A tab
                // labelled with extra words is skipped.
                views(screen.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
                    .firstOrNull { SemanticsActions.OnClick in it.config && it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } == listOf(tab) }
            }.config[SemanticsActions.OnClick].action!!()
        }
        return screen
    }

    /**
     * Regex.matches needs the whole text to match, so a longer string that merely contains the
     * legend does not count.
     */
    private fun legend(screen: StockActivity, what: String, pattern: Regex) =
        awaitValue(what) { composeTexts(screen.window.decorView).firstOrNull { pattern.matches(it) } }

    @Test
    fun theDayChartsKdTabShowsKAndD() {
        val screen = openAndTap("2330", "日線", "KD")
        // For example, "K(9) 45.12 D(9) 38.70" passes, while a value with one decimal place fails.
        legend(screen, "日線's KD legend", Regex("""K\(9\) \d+\.\d\d D\(9\) \d+\.\d\d"""))
    }

    @Test
    fun theTopTraderLegendShowsTheLatestMinuteWithoutALongPress() {
        val screen = openAndTap("2330", "大單動向")
        // 走勢's latest minute is the 30th: its big traders' net and the day's so far.
        val last = MarketRecords(MarketDay(File("stubs/server/data/market"), "20241231")).calculation("2330", 29)
        // The value is truncated by toLong, then grouped with commas: 12345.0 becomes "12,345".
        fun n(name: String) = "%,d".format(last.getValue(name).toLong())
        // Each \S+ accepts any unbroken wording, so only the two figures and the three-space gap
        // between the parts are fixed.
        legend(screen, "大單動向's legend", Regex("大戶累積\\S+超 ${n("今日大戶買賣超累計張數")} 張   大戶\\S+ ${n("該分鐘大戶買賣超張數")} 張"))
    }
}
