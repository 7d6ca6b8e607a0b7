package com.privovio.superdaytraderk.view.stock

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import com.google.gson.JsonParser
import com.privovio.superdaytraderk.di.*
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.addtocustomgroup.AddCustomGroupDialogActivity
import com.privovio.superdaytraderk.view.LauncherStart.Companion.composeTexts
import com.privovio.superdaytraderk.view.LauncherStart.Companion.touch
import com.privovio.superdaytraderk.view.LauncherStart.Companion.views
import com.privovio.superdaytraderk.view.login.Launcher
import com.privovio.superdaytraderk.view.main.MainActivity
import com.privovio.superdaytraderk.view.search.SearchActivity
import com.privovio.superdaytraderk.view.search.SearchViewModel
import com.privovio.superdaytraderk.view.stock.orderbook.Price
import com.privovio.superdaytraderk.view.stock.orderbook.StockOrderBookViewModel
import com.privovio.superdaytraderk.view.trial.TrialActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketDay
import stubserver.marketdata.MarketRecords
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * The stock screen's jobs through its view models, built by the app's Koin definitions (stock,
 * order book, search) and the add-to-custom-group dialog, against the stand-in server and the market-data
 * stand-in (the first 30 minutes of 2024-12-31 traded). The revisit API is reached through the
 * stand-in server, as in production, which hands it on to the market stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StockScreenJobsTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin
    private lateinit var guid: String
    private val day = MarketDay(File("stubs/server/data/market"), "20241231")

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
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        koin.get<AppPreferences>().memberGuid = member.guid
        guid = member.guid
    }

    @After
    fun stop() {
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    /** Runs the main looper (view model scope) until [value] gives a non-null answer. */
    private fun <T> awaitValue(timeoutMillis: Long = 30_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Types [query] once and waits for the results the screen shows for it. */
    private fun typeAndWait(viewModel: SearchViewModel, query: String): Pair<String, List<com.privovio.superdaytraderk.internal.Stock>> {
        viewModel.search(query)
        return awaitValue { viewModel.searchResultItemsFlow.value.takeIf { it.first == query } }
    }

    private val lastBar get() = day.bars.getValue("2330")[29]

    /** Builds the activity [from] starts next (the day's ad, if any, is passed over). */
    private inline fun <reified A : Activity> open(from: Activity): A {
        val intent = awaitValue { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == A::class.java.name } }
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Opens the search screen as the 機會 tab's search icon does. */
    private fun openSearch(): SearchActivity {
        val intent = MainActivity.createIntent(RuntimeEnvironment.getApplication(), false, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        awaitValue { main.findViewById<View>(R.id.search_imageView) }.performClick()
        return open(main)
    }

    @Test
    fun theStockScreenOpenedFromSearchShowsTheStocksNameAndLatestPrice() {
        // The 機會 tab's search icon, the code typed, the result row.
        val search = openSearch()
        search.findViewById<EditText>(R.id.search_editText).setText("2330")
        awaitValue { search.findViewById<RecyclerView>(R.id.search_result_recyclerView).getChildAt(0) }.performClick()
        val screen = open<StockActivity>(search)

        // The header: name and code, then the latest price (no decimals from 500 up) beside its change "… (…%)".
        val price = "%.0f".format(lastBar.close)
        val texts = awaitValue { composeTexts(screen.window.decorView).takeIf { t -> t.getOrNull(t.indexOfFirst { it.endsWith("%)") } - 1) == price } }
        assertTrue(texts.contains("台積電 2330"))
    }

    @Test
    fun aPopularStockOpensItsScreenAndTheResultsTakeTheTouchesOverTheHistory() {
        val search = openSearch()
        fun texts(list: Int) = views(search.findViewById(list)).filterIsInstance<TextView>().filter { it.id == R.id.name_textView && it.width > 0 }
        fun opensTheStock() = awaitValue { shadowOf(search).nextStartedActivity?.takeIf { it.component?.className == StockActivity::class.java.name } }
        val editText = search.findViewById<EditText>(R.id.search_editText)

        // Before a word: a 熱門搜尋 row opens its stock (and goes into the history).
        touch(awaitValue { texts(R.id.hot_search_recyclerView).firstOrNull { it.text == "台積電" } })
        opensTheStock()
        // 2330's results cover the history: a touch where 清除紀錄 lies beneath clears nothing.
        editText.setText("2330")
        awaitValue { texts(R.id.search_result_recyclerView).firstOrNull() }
        touch(search.findViewById(R.id.clear_history_textView))
        // The next stock opened goes into the history beside it.
        editText.setText("")
        awaitValue { search.findViewById<View>(R.id.search_result_linearLayout).takeUnless { it.isShown } }
        touch(awaitValue { texts(R.id.hot_search_recyclerView).firstOrNull { it.text == "鴻海" } })
        opensTheStock()
        val history = awaitValue { texts(R.id.history_search_recyclerView).map { it.text.toString() }.takeIf { "鴻海" in it } }
        assertTrue(history.toString(), "台積電" in history)
    }

    @Test
    fun aSearchThatFailsLeavesTheNextWordSearched() {
        // The network drops while 2330 is searched.
        val failed = java.util.concurrent.atomic.AtomicBoolean()
        server.route("CustomGroup2/api/Search") { request ->
            okhttp3.mockwebserver.MockResponse().setResponseCode(500)
                .takeIf { request.requestUrl!!.queryParameter("keyword") == "2330" }?.also { failed.set(true) }
        }
        val search = openSearch()
        val editText = search.findViewById<EditText>(R.id.search_editText)
        editText.setText("2330")
        awaitValue { failed.get().takeIf { it } }
        // The next word is searched and its result shown.
        editText.setText("鴻海")
        awaitValue { views(search.findViewById(R.id.search_result_recyclerView)).firstOrNull { it.id == R.id.name_textView && (it as TextView).text == "鴻海" && it.width > 0 } }
    }

    /** The clickable Compose nodes [screen] shows (rows, tabs), each with its texts. */
    private fun clickables(screen: Activity): List<Pair<SemanticsNode, List<String>>> =
        views(screen.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { root ->
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(root.semanticsOwner.rootSemanticsNode)
        }.filter { SemanticsActions.OnClick in it.config }
            .map { node -> node to node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // a screen tall enough for that minute's rows
    fun aLimitUpSignalIsLockedForAMemberWithNoTrialLeftAndOpensTheTrial() {
        // The device is in Taiwan, as the start sets it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"))
        // The member used up the day's trial (the one remote config's TrialBundle names) on another device.
        val key = JsonParser.parseString(server.remoteConfig.getValue("TrialBundle")).asJsonObject["TrialKey"].asString
        repeat(server.trials.allowances.getValue(key)) { server.trials.use(guid, key) }
        runBlocking { koin.get<TrialAvailableUseCase>().initAvailableState() }
        // A stock of the day that reached its limit up before the 30 minutes traded.
        val records = MarketRecords(day)
        val limitUp = records.signals.first { it.channel == UseCaseStockSignal.LimitUp.channel && it.barIndex < 30 }
        val atThatTime = records.signals.filter { it.stockId == limitUp.stockId && it.barIndex == limitUp.barIndex }
        val time = DateTimeFormatter.ofPattern("HH:mm:ss")
            .format(Instant.ofEpochMilli(limitUp.record.getValue("訊號時間").toLong()).atZone(ZoneId.of("Asia/Taipei")))
        val screen = Robolectric.buildActivity(StockActivity::class.java, StockActivity.createIntent(RuntimeEnvironment.getApplication(), limitUp.stockId))
            .setup().get()
        awaitValue { clickables(screen).firstOrNull { it.second == listOf("即時訊號") } }.first.config[SemanticsActions.OnClick].action!!()

        // Its rows of that minute: the free signals by name, the limit up by its lock alone.
        val rows = awaitValue { clickables(screen).filter { it.second.getOrNull(1) == time }.takeIf { it.size == atThatTime.size } }
        val locked = rows.single { it.second.size == 2 }
        assertEquals(atThatTime.size - 1, rows.count { it.second.size == 3 })
        locked.first.config[SemanticsActions.OnClick].action!!()
        assertEquals(TrialActivity::class.java.name, awaitValue { shadowOf(screen).nextStartedActivity }.component?.className)
    }

    @Test
    fun theOrderBookShowsTheBestBidAndAskOfTheMarket() {
        val viewModel = koin.get<StockOrderBookViewModel> { parametersOf("2330") }
        viewModel.resume()

        val order = awaitValue { viewModel.bidAskOrderFlow.value.takeIf { it.bidTotalVolume != null } }
        val bestBid = order.bidViewOrder.first().price as Price.Limit
        val bestAsk = order.askViewOrder.first().price as Price.Limit
        assertEquals(lastBar.close, bestBid.price, 1e-9)
        assertEquals(lastBar.close + MarketDay.tick(lastBar.close), bestAsk.price, 1e-9)
        assertEquals(lastBar.volume / 2 + 1, order.bidViewOrder.first().volume!!)
    }

    @Test
    fun searchFindsAStockByCodeAndByName() {
        val viewModel = koin.get<SearchViewModel>()

        val (_, byCode) = typeAndWait(viewModel, "2330")
        assertEquals("台積電", byCode.first().name)
        val (_, byName) = typeAndWait(viewModel, "鴻海")
        assertEquals(listOf("2317"), byName.map { it.id })
    }

    @Test
    fun addToGroupPutsTheStockInTheChosenGroupOnTheServer() = runBlocking {
        val groups = koin.get<CustomGroupUseCase>()
        Launcher.offMain { groups.refreshViaService() }
        val chosen = withTimeout(20_000) { groups().first { it.isNotEmpty() } }[1]
        // Opened from the stock screen's "+" as the app does: no group is preselected.
        val intent = AddCustomGroupDialogActivity.createIntent(RuntimeEnvironment.getApplication(), "2330", "")
        val dialog = Robolectric.buildActivity(AddCustomGroupDialogActivity::class.java, intent).setup().get()
        fun row(name: String) = views(dialog.findViewById(R.id.recyclerView)).filterIsInstance<TextView>().firstOrNull { it.text == name }

        val shown = awaitValue { row(chosen.name) }
        // The loading overlay shows only while adding, not on open.
        assertFalse(dialog.findViewById<View>(R.id.loading_include).isShown)
        shown.performClick()
        awaitValue { row(chosen.name)?.takeIf { it.isActivated } }
        dialog.findViewById<View>(R.id.confirm_materialBtn).performClick()
        awaitValue { dialog.isFinishing.takeIf { it } }

        val onServer = server.customGroups.values.flatten().associate { it["id"].asString to it["stocks"].toString() }
        assertEquals(true, onServer.getValue(chosen.id).contains("2330"))
        assertEquals(listOf(chosen.id), onServer.filterValues { it.contains("2330") }.keys.toList())
    }
}
