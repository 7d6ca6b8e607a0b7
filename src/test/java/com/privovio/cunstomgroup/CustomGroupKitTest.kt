/*
 * Starts and drives the custom-group kit screens against a StubServer and a MarketDataServer.
 * Before each test, CustomGroupKitBase starts both servers, sets remote config's WebSocketDomain
 * to the market server, switches the app to the server's url and signs in through Koin. Its
 * helpers poll the main looper until views or server data reach an expected state, and drag rows
 * through the list's ItemTouchHelper callback. CustomGroupKitTest edits groups in the edit
 * activity and confirms each change on the server. CustomGroupKitSearchTest finds a stock by code
 * and by name and adds it to chosen groups.
 */
package com.privovio.cunstomgroup

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.cunstomgroup.view.edit.EditCustomGroupActivity
import com.privovio.cunstomgroup.view.search.SearchActivity
import com.privovio.integration.R
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.integration.databinding.CustomGroupItemAddStockChooseBinding
import com.privovio.integration.databinding.FragmentSearchBinding
import com.privovio.integration.databinding.LayoutEditGroupEditHolderBinding
import com.privovio.integration.databinding.LayoutEditGroupHolderBinding
import com.privovio.integration.databinding.LayoutEditStocklistHolderBinding
import com.privovio.integration.databinding.LayoutSearchResultHolderBinding
import com.privovio.integration.databinding.LayoutTransferStockChooseHolderBinding
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.customgroup.UseCaseCustomGroup
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.view.login.Launcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import java.io.File
import java.time.Duration

/**
 * The custom-group kit's screens, opened by their intents, with the app's Koin (its Application),
 * against the stand-in server (signed in as the demo member; stock names from the market-data stand-in).
 */
abstract class CustomGroupKitBase {

    protected lateinit var server: StubServer
    protected lateinit var market: MarketDataServer
    protected lateinit var koin: Koin
    /**
     * Read from Robolectric on each access, so it is always the current test's application.
     */
    protected val app get() = RuntimeEnvironment.getApplication() as DayTradeKApplication

    /**
     * Order matters here. The remote config value is stored before fetchAndActivate, and the app
     * is pointed at the server before Koin is read and the member signs in.
     */
    @Before
    fun start() = runBlocking {
        server = StubServer()
        val url = server.start()
        market = MarketDataServer(startMinute = 30).start()
        server.forwardRevisitTo(market)
        // A PUT to the server's firebase/remoteconfig path sets WebSocketDomain to the market's
        // websocket address before the remote config fetch below runs.
        OkHttpClient().newCall(
            Request.Builder().url(url + "firebase/remoteconfig")
                .put("{\"WebSocketDomain\":\"${market.webSocketUrl}\"}".toRequestBody("application/json".toMediaTypeOrNull()))
                .build()
        ).execute().close()
        FirebaseRemoteConfig.getInstance().apply {
            // A minimum fetch interval of 0 lets fetchAndActivate fetch again instead of keeping a
            // cached value.
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()).await()
            fetchAndActivate().await()
        }
        // The fund-id zip directory is deleted and recreated empty, so no file from an earlier run
        // is left in it.
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
        app.useServer(url, market.webSocketUrl)
        // Koin is read only after useServer, from the global context the application runs.
        koin = GlobalContext.get()
        // getOrThrow makes a failed sign-in fail the setup.
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        // Makes runBlocking return Unit, so start is a void method as JUnit requires.
        Unit
    }

    @After
    fun stop() {
        market.close()
        server.shutdown()
    }

    /** Runs the main looper until [value] gives non-null. */
    protected fun <T> awaitValue(timeoutMillis: Long = 30_000, value: () -> T?): T {
        // Each round idles the main looper for 50 ms of virtual time, checks value, then sleeps 20
        // ms of real time so background threads can progress. The deadline is wall-clock time (30
        // s by default), after which an AssertionError fails the test.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * The member's groups as the use case stored them after fetching them (five new ones), fetched
     * off the main thread while the main looper runs what they post to it.
     */
    protected fun memberGroups(): List<UseCaseCustomGroup> =
        Launcher.offMain { koin.get<CustomGroupUseCase>().run { refreshViaService(); invoke().first() } }

    /**
     * single throws unless exactly one group with this id exists across all of the server's group
     * lists.
     */
    protected fun serverGroup(id: String) = server.customGroups.values.flatten().single { it["id"].asString == id }

    /**
     * The group's stock codes as strings, in the server's stored order.
     */
    protected fun serverStocks(id: String) = serverGroup(id)["stocks"].asJsonArray.map { it.asString }

    /**
     * Pre-order walk: the view itself, then each child's subtree in child order. A view that is
     * not a ViewGroup yields only itself.
     */
    protected fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())

    /** The shown list of id [listId] that satisfies [ready]. */
    protected fun View.list(listId: Int, ready: (RecyclerView) -> Boolean): RecyclerView? =
        descendants().filterIsInstance<RecyclerView>().firstOrNull { it.id == listId && it.isShown && ready(it) }

    /**
     * Only the rows attached as children right now, not every adapter item.
     */
    protected fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    /**
     * The !! throws if no holder is bound for that adapter position.
     */
    protected fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /** Drags row [from] onto row [to] and lets go, as the list's drag handle does. */
    protected fun RecyclerView.drag(from: Int, to: Int) {
        // The one ItemTouchHelper attached as an item decoration. single throws if there is none
        // or more than one.
        val helper = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The helper keeps its callback in the private mCallback field, read here by reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val dragged = findViewHolderForAdapterPosition(from)!!
        // onMove stands for moving the picked-up row over the target row.
        callback.onMove(this, dragged, findViewHolderForAdapterPosition(to)!!)
        // clearView is what ItemTouchHelper calls when a dragged row is released, so the list's
        // drop handling runs here.
        callback.clearView(this, dragged)
    }

    /**
     * Waits until the latest dialog is an AlertDialog that is showing.
     */
    protected fun latestDialog(): AlertDialog = awaitValue { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    /**
     * Reads the stock key text of each attached row, in row order.
     */
    protected fun stockKeys(list: RecyclerView) = list.rows().map { LayoutEditStocklistHolderBinding.bind(it).stockKeyTextView.text.toString() }

}

@RunWith(RobolectricTestRunner::class)
class CustomGroupKitTest : CustomGroupKitBase() {

    @Test
    fun theEditScreensRenameReorderDeleteAndMoveStocksOnTheServer() = runBlocking {
        // Destructuring needs at least two groups from the fetch.
        val (first, second) = memberGroups()
        // The first group gets three stocks in a known order before the edit screen opens.
        koin.get<CustomGroupUseCase>().updateContent(first.id, listOf("2330", "2317", "2454"))
        val root = Robolectric.buildActivity(EditCustomGroupActivity::class.java, EditCustomGroupActivity.createIntent(app))
            .setup().get().window.decorView

        // The first group's page: its stocks in order, with their names.
        val page = awaitValue { root.list(R.id.edit_stockList_recyclerView) { it.childCount == 3 && LayoutEditStocklistHolderBinding.bind(it.getChildAt(0)).stockNameTextView.text == "台積電" } }
        assertEquals(listOf("2330", "2317", "2454"), stockKeys(page))

        // Delete 2317 (confirmed in the dialog).
        LayoutEditStocklistHolderBinding.bind(page.rows()[1]).deleteTouchView.performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Each step is confirmed on the server before the next. The list is then looked up again
        // by its expected content rather than reused.
        awaitValue { serverStocks(first.id).takeIf { it == listOf("2330", "2454") } }

        // Drag 2330 below 2454.
        awaitValue { root.list(R.id.edit_stockList_recyclerView) { stockKeys(it) == listOf("2330", "2454") } }.drag(0, 1)
        awaitValue { serverStocks(first.id).takeIf { it == listOf("2454", "2330") } }

        // Move 2330 to the second group through the transfer dialog.
        val moved = awaitValue { root.list(R.id.edit_stockList_recyclerView) { stockKeys(it) == listOf("2454", "2330") } }
        // After the drag, row 1 holds 2330.
        LayoutEditStocklistHolderBinding.bind(moved.rows()[1]).transferTouchView.performClick()
        val transfer = latestDialog()
        val targets = awaitValue { transfer.window!!.decorView.list(R.id.transfer_stock_choose_recyclerView) { it.childCount > 0 } }
        // The target is picked by the second group's name. single fails unless it is listed
        // exactly once.
        targets.rows().single { LayoutTransferStockChooseHolderBinding.bind(it).customgroupNameTextView.text == second.name }.performClick()
        transfer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Unit.takeIf turns the two-group check into the non-null value awaitValue waits for.
        awaitValue { Unit.takeIf { serverStocks(first.id) == listOf("2454") && serverStocks(second.id) == listOf("2330") } }

        // The groups tab: rename the first group, then drag it below the second.
        val activityTabs = root.descendants().filterIsInstance<TabLayout>().first { it.id == R.id.edit_customGroup_tabLayout }
        // Tab 1 switches the edit screen to its groups list.
        activityTabs.getTabAt(1)!!.select()
        // Five groups are expected, matching the five the member's fetch created.
        val groups = awaitValue { root.list(R.id.edit_group_recyclerView) { it.adapter?.itemCount == 5 && it.childCount > 0 } }
        LayoutEditGroupHolderBinding.bind(groups.row(0)).renameTouchView.performClick()
        // Rename swaps row 0 into an editing holder. The wait is for its name field to be shown
        // before the row is bound as an edit holder.
        val editing = awaitValue { root.list(R.id.edit_group_recyclerView) { it.getChildAt(0)?.findViewById<View>(R.id.edit_group_name_editText)?.isShown == true } }
        LayoutEditGroupEditHolderBinding.bind(editing.row(0)).run {
            editGroupNameEditText.setText("長線")
            editGroupNameCompleteButton.performClick()
        }
        // The new name counts once the server's group record carries it.
        awaitValue { serverGroup(first.id).takeIf { it["name"].asString == "長線" } }
        awaitValue { root.list(R.id.edit_group_recyclerView) { it.getChildAt(0)?.findViewById<View>(R.id.move_touch_view) != null } }.drag(0, 1)
        // The server must hold exactly one order map, with the second group at 0 and the first at
        // 1. singleOrNull gives null otherwise, so the wait goes on.
        awaitValue { server.customGroupOrders.values.singleOrNull()?.takeIf { it[second.id] == 0 && it[first.id] == 1 } }
        // Makes runBlocking's result Unit, so the test method is void.
        Unit
    }

}

/** The kit's search, in a JVM of its own (the app's data stores are bound to the first test's files of a JVM). */
@RunWith(RobolectricTestRunner::class)
class CustomGroupKitSearchTest : CustomGroupKitBase() {

    @Test
    fun theSearchFindsAStockByCodeAndByNameAndAddsItToTheChosenGroups() {
        // Kept to map chosen positions to group ids at the end.
        val groups = memberGroups()
        // Opened from the edit screen's first group page.
        val activity = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(app, 0)).setup().get()
        val search = FragmentSearchBinding.bind(activity.supportFragmentManager.findFragmentByTag(SearchFragment.TAG)!!.requireView())
        // Gives the shown search list once any row's key equals the given key, or null until then.
        val results = { key: String ->
            search.root.list(R.id.search_recyclerView) { list -> list.rows().any { LayoutSearchResultHolderBinding.bind(it).searchEntryKeyTextView.text == key } }
        }

        search.searchEditText.setText("2330")
        // Row 0 of the code search must be 2330 with its name filled in.
        val byCode = LayoutSearchResultHolderBinding.bind(awaitValue { results("2330") }.rows()[0])
        assertEquals("台積電", byCode.searchEntryNameTextView.text.toString())

        search.searchEditText.setText("鴻海")
        // Searching by name must give exactly one row, for 2317.
        val byName = awaitValue { results("2317") }.rows().map { LayoutSearchResultHolderBinding.bind(it) }.single()
        byName.addStockTouchView.performClick()

        // The dialog lists the groups with the first one checked; check the third too.
        val dialog = latestDialog()
        val choices = awaitValue { dialog.window!!.decorView.list(R.id.custom_group_add_stock_choose_recyclerView) { it.adapter?.itemCount == 5 && it.childCount > 0 } }
        val checked = { position: Int -> CustomGroupItemAddStockChooseBinding.bind(choices.row(position)).chooseCheckBox.isChecked }
        assertEquals(listOf(true, false, false), (0..2).map(checked))
        choices.row(2).performClick()
        // Waits for the third checkbox to update before confirming.
        awaitValue { Unit.takeIf { checked(2) } }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val withStock = { groups.filter { "2317" in serverStocks(it.id) }.map { it.id } }
        // The stock must end up in exactly groups 0 and 2, in the member's group order, and in no
        // other group.
        awaitValue { withStock().takeIf { it == listOf(groups[0].id, groups[2].id) } }
    }
}
