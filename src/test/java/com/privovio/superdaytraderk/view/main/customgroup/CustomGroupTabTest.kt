/*
 * Drives the custom-group tab under Robolectric through the app's own Koin graph. start() brings
 * up a StubServer and a MarketDataServer, points the application at both, and signs the demo
 * member in. Each test then acts through a view model or a built activity, while awaitValue runs
 * the main looper until the expected state turns up. Results are checked in the server's
 * customGroups, in the app's data store, or against the minute and signal data the market server
 * serves. stop() ends the Koin domain scope first and then shuts the market server and the stub
 * server down.
 */
package com.privovio.superdaytraderk.view.main.customgroup

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.superdaytraderk.view.main.MainActivity
import com.privovio.superdaytraderk.view.main.customgroup.realtime.normal.CustomGroupRealtimeNormalFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import androidx.appcompat.widget.SwitchCompat
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.view.main.customgroup.setting.CustomGroupSettingActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.privovio.superdaytraderk.view.main.customgroup.edit.CustomGroupEditActivity
import com.privovio.superdaytraderk.view.login.Launcher
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.view.main.customgroup.edit.group.CustomGroupEditGroupViewModel
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import com.privovio.superdaytraderk.view.main.customgroup.realtime.normal.CustomGroupRealtimeNormalViewModel
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperViewModel
import kotlinx.coroutines.flow.first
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketDay
import stubserver.marketdata.MarketRecords
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import java.io.File
import java.time.Duration

/**
 * The 自選股 tab's jobs through its view models, as the app's Koin modules build them, against the
 * stand-in server (CustomGroup2 API, DTNO tables) and the market-data stand-in (quotes of the
 * first 30 minutes of 2024-12-31).
 */
@RunWith(RobolectricTestRunner::class)
class CustomGroupTabTest {

    private lateinit var server: StubServer
    /**
     * With startMinute = 30 the market server serves only the first 30 traded minutes, which is
     * why lastClose keeps rows before 09:30 and the signal filters keep barIndex < 30.
     */
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin

    @Before
    fun start() = runBlocking {
        server = StubServer()
        val url = server.start()
        market = MarketDataServer(startMinute = 30).start()
        // One backend2 domain, as in production: the stand-in server hands the revisit API to the market stand-in.
        server.forwardRevisitTo(market)
        // Deletes the fund-ID zip directory with everything in it and creates it again empty, so
        // no file from an earlier test of the run is left there.
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
        // The debug setting points the app at the stand-in server and the market stand-in's WebSocket.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(url, market.webSocketUrl)
        // Read only after useServer, so every get below resolves against the graph that points at
        // these two servers.
        koin = GlobalContext.get()
        // getOrThrow makes a rejected sign-in fail the setup at once instead of surfacing as a
        // timeout in a later wait.
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        // Without Unit the runBlocking lambda would return the sign-in's result, and JUnit only
        // accepts @Before methods that return nothing.
        Unit
    }

    @After
    fun stop() {
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    /** Runs the main looper (view model scope) until [value] gives non-null. */
    private fun <T> awaitValue(timeoutMillis: Long = 30_000, value: () -> T?): T {
        // Each round lets the looper run for 50 ms and then sleeps 20 ms, so the 30 s default
        // allows about 30_000 / 70 ≈ 430 rounds before the AssertionError.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // idleFor also moves the looper's clock forward by 50 ms, so delayed posts run as well
            // as the ones already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Null means not yet. Callers with a Boolean condition therefore map it to Unit or
            // true with takeIf to get a non-null value to return.
            value()?.let { return it }
            // The real-time pause gives work on other threads, such as the servers' replies, time
            // to arrive before the next round.
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Flattens every entry of the server's customGroups into one list of JSON objects, read with
     * get or [] by field name.
     */
    private fun serverGroups() = server.customGroups.values.flatten()

    /** The close of [stockId] at the last of the 30 traded minutes, from the market stand-in's data. */
    private fun lastClose(stockId: String): Double =
        File("stubs/server/data/market/minute-20241231.csv").readLines().drop(1).map { it.split(',') }
            .filter { it[0] == stockId && it[1] < "09:30" }.maxBy { it[1] }[5].toDouble()

    @Test
    fun theTabListsTheMembersGroupsAndAGroupsStocksWithTheirQuotes() {
        val useCase = koin.get<CustomGroupUseCase>()
        // refreshViaService comes first so the member has groups; the first group then gets 2330
        // and 2317 in that order and is returned for the realtime page below.
        val group = Launcher.offMain { useCase.refreshViaService(); useCase().first().first().also { useCase.updateContent(it.id, listOf("2330", "2317")) } }

        // The tabs: the default ones, then the member's groups from the server, in order.
        val wrapper = koin.get<CustomGroupWrapperViewModel>()
        // Done once the wrapper lists more tabs than the defaults, which means the server's groups
        // have been appended.
        val tabs = awaitValue { wrapper._stateFlow.value?.items?.takeIf { it.size > CustomGroupTabItem.defaults.size } }
        assertEquals(
            CustomGroupTabItem.defaults.map { it.groupName } + serverGroups().map { it["name"].asString },
            tabs.map { it.groupName }
        )

        // The group's realtime page: one row per stock of the group, in its order, with its quote and,
        // with no signals chosen in the settings (all of them), the signals the stock fired so far.
        val page = koin.get<CustomGroupRealtimeNormalViewModel> { parametersOf(group.id) }
        page.resume()
        // Waits for rows in which every price is finite and every row has a signal, so the
        // assertions below see fully loaded rows.
        val rows = awaitValue { page.state.value?.takeIf { rows -> rows.isNotEmpty() && rows.all { it.price.isFinite() && it.useCaseSignal != null } } }
        assertEquals(listOf("2330", "2317"), rows.map { it.stockId })
        // Each price must equal that stock's close in the last minute before 09:30, the sixth
        // column of its row in the minute CSV.
        assertEquals(listOf(lastClose("2330"), lastClose("2317")), rows.map { it.price })
        // 即時訊號 counts every signal the stock fired so far, on each of the channels.
        val fired = MarketRecords(MarketDay(File("stubs/server/data/market"), "20241231")).signals
            .filter { it.barIndex < 30 && it.channel in UseCaseStockSignal.allChannels }.groupingBy { it.stockId }.eachCount()
        // fired counts each stock's signals in the first 30 bars over every channel in
        // allChannels. A stock with none would be null here, so both stocks are expected to have
        // fired.
        assertEquals(listOf(fired["2330"], fired["2317"]), rows.map { it.signalCount })
    }

    @Test
    fun aGroupsPageShowsTheLoadingUntilItsRowsArriveAndTheEmptyViewOnlyForAnEmptyGroup() {
        val useCase = koin.get<CustomGroupUseCase>()
        // The first group gets 2330 and the second stays empty, giving one page with a row and one
        // without.
        val groups = Launcher.offMain { useCase.refreshViaService(); useCase().first().also { useCase.updateContent(it[0].id, listOf("2330")) } }
        // 2330's day Ks, which the page's row waits for, are held until the loading has been seen.
        val held = CountDownLatch(1)
        // The handler blocks the request for 2330 on that table for up to 30 s, until countDown
        // below. It returns null instead of a response of its own.
        server.route("RealTimeAfterMarket/api/Dtno") { request ->
            val url = request.requestUrl!!
            // Only requests whose dtNo matches and whose params start with AssignID=2330; are
            // held; every other request passes at once.
            if (url.queryParameter("dtNo") == "48366928" && url.queryParameter("params")!!.startsWith("AssignID=2330;")) held.await(30, TimeUnit.SECONDS)
            null
        }
        val app = RuntimeEnvironment.getApplication()
        // The theme is set on the activity before setup, so its layouts inflate with AppTheme's
        // attributes.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false, null))
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // Selects the main tab at index 2, where the group pages below are expected to be hosted.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // Walks the fragment tree depth first, because the group pages sit in child fragment
        // managers.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // Selects the tab named after the group, in any TabLayout of the window, unless it is
        // already selected. It then returns the view of the resumed group page whose ARG_GROUP_ID
        // is that group's id, or null until that page exists.
        fun page(name: String): View? {
            val tabs = Launcher.views(main.window.decorView).filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }
            tabs.firstOrNull { it.text == name }?.takeUnless { it.isSelected }?.select()
            return fragments(main.supportFragmentManager).filterIsInstance<CustomGroupRealtimeNormalFragment>()
                .firstOrNull { it.isResumed && it.arguments?.getString("ARG_GROUP_ID") == groups.first { g -> g.name == name }.id }?.view
        }

        // Caught while 2330's request is still held, so the loading view must be showing and the
        // empty view must not.
        val loading = awaitValue { page(groups[0].name) }
        assertTrue(loading.findViewById<View>(R.id.loading_include).isShown)
        assertFalse(loading.findViewById<View>(R.id.empty_linearLayout).isShown)
        held.countDown()
        // Once released, the loading view goes away and exactly one row, 2330's, is laid out.
        awaitValue { loading.takeIf { !it.findViewById<View>(R.id.loading_include).isShown && it.findViewById<RecyclerView>(R.id.recyclerView).childCount == 1 } }
        // An empty group shows its empty view once its (empty) data is in.
        awaitValue { page(groups[1].name)?.takeIf { !it.findViewById<View>(R.id.loading_include).isShown && it.findViewById<View>(R.id.empty_linearLayout).isShown } }
    }

    @Test
    fun theEditScreenCreatesRenamesAndDeletesAGroupOnTheServer() {
        // The refresh gives the member the groups that the final count below expects to be left.
        Launcher.offMain { koin.get<CustomGroupUseCase>().refreshViaService() }
        val edit = koin.get<CustomGroupEditGroupViewModel>()

        edit.create("長線")
        // Each step is confirmed in the stub server's groups, not in the view model, so the
        // request must really have reached the server.
        val created = awaitValue { serverGroups().firstOrNull { it["name"].asString == "長線" } }
        val id = created["id"].asString

        edit.rename(id, "波段")
        awaitValue { serverGroups().firstOrNull { it["id"].asString == id && it["name"].asString == "波段" } }

        edit.delete(id)
        // Unit.takeIf turns the condition into the non-null result that awaitValue returns.
        awaitValue { Unit.takeIf { serverGroups().none { it["id"].asString == id } } }
        // The created group is gone and only the five groups from the refresh remain.
        assertEquals(5, serverGroups().size)
    }

    @Test
    fun theSettingsScreenSavesTheClearDailySwitchFromItsButtonsOnScreen() {
        val app = RuntimeEnvironment.getApplication()
        val setting = Robolectric.buildActivity(CustomGroupSettingActivity::class.java, CustomGroupSettingActivity.createIntent(app)).setup().get()
        // onScreen needs the view shown, laid out with a size and at least partly inside the
        // window. getGlobalVisibleRect is false for a view that is clipped away entirely.
        val onScreen = { view: View -> view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()) }
        val switch = setting.findViewById<SwitchCompat>(R.id.clear_daily_switchCompat)
        val save = setting.findViewById<View>(R.id.save_materialButton)
        // The loaded settings start with the switch on and save enabled, and both must be visible
        // on the screen.
        awaitValue { true.takeIf { switch.isChecked && save.isEnabled && onScreen(switch) && onScreen(save) } }
        assertTrue(onScreen(setting.findViewById(R.id.tabLayout)))

        switch.performClick()
        save.performClick()
        awaitValue { true.takeIf { setting.isFinishing } }
        // Turning the switch off and saving finishes the activity and leaves false in
        // DayTradeKDataStore.
        assertEquals(false, runBlocking { koin.get<DayTradeKDataStore>().isClearCustomSignalDaily().first() })
    }

    @Test
    fun thePencilsEditScreenDeletesAStockWithTheIconOfItsRow() {
        // run makes the use case the receiver; invoke() is the same groups flow that useCase()
        // reads in the other tests.
        val groups = Launcher.offMain { koin.get<CustomGroupUseCase>().run { refreshViaService(); invoke().first().also { updateContent(it[0].id, listOf("2330", "2317")) } } }
        val app = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(CustomGroupEditActivity::class.java, CustomGroupEditActivity.createIntent(app, groups[0].id)).setup().get()
        // findViewById returns the first delete icon in the layout, awaited until it is shown with
        // a visible area so the click lands on a laid-out row.
        val delete = awaitValue { edit.findViewById<View>(R.id.delete_imageView)?.takeIf { it.isShown && it.width > 0 && it.getGlobalVisibleRect(Rect()) } }
        delete.performClick()
        // Deleting asks for confirmation in a dialog; its confirm button is clicked as soon as the
        // latest dialog holds it.
        awaitValue { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm_materialBtn) }.performClick()
        // single also requires the group's id to occur exactly once on the server; the wait ends
        // when its stocks array has one entry left.
        awaitValue { serverGroups().single { it["id"].asString == groups[0].id }["stocks"].asJsonArray.takeIf { it.size() == 1 } }
        // The screen lists the stock left once the app has stored it (the store is not left mid-update for the next test).
        awaitValue { Unit.takeIf { Launcher.views(edit.window.decorView).filter { it.id == R.id.stock_id_textView && it.isShown }.map { (it as TextView).text.toString() } == listOf("2317") } }
    }
}
