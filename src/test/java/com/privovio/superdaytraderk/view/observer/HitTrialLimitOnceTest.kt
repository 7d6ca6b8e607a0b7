package com.privovio.superdaytraderk.view.observer

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.LauncherStart.Companion.dialogsShowing
import com.privovio.superdaytraderk.view.LauncherStart.Companion.touch
import com.privovio.superdaytraderk.view.LauncherStart.Companion.views
import com.privovio.superdaytraderk.view.LauncherStart.Companion.waitFor
import com.privovio.superdaytraderk.view.login.GuestLoginActivity
import com.privovio.superdaytraderk.view.main.MainActivity
import com.privovio.superdaytraderk.view.search.SearchActivity
import com.privovio.superdaytraderk.view.stock.StockActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer

/**
 * A guest's trial ends on the third stock screen opened from 搜尋個股 (main screen > search >
 * a stock, back, another, back, a third), as the start steps do: the upgrade dialog shows
 * once, on the stock screen in front, and going back to the search and main screens shows none.
 */
@RunWith(RobolectricTestRunner::class)
class HitTrialLimitOnceTest {

    private val server = StubServer()
    private val market = MarketDataServer(startMinute = 30).start()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var koin: Koin
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val key = "daytradek_chance_trial"

    @Before
    fun start() {
        // The start steps' config: no ad, and the trial of three uses, one a stock screen opened.
        server.remoteConfig["AdVisibility"] = "0"
        server.remoteConfig["TrialBundle"] = """{"TrialKey":"$key","TrialWeight":{"STK_Enter":1}}"""
        server.forwardRevisitTo(market)
        (app as DayTradeKApplication).useServer(server.start(), market.webSocketUrl)
        koin = GlobalContext.get()
    }

    @After
    fun stop() {
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    /** Goes forward from [from] to the [A] it started: [from] pauses, [A] comes up, [from] stops. */
    private inline fun <reified A : Activity> forward(from: ActivityController<out Activity>): ActivityController<A> {
        val intent = waitFor("${A::class.simpleName} started") {
            shadowOf(from.get()).nextStartedActivity?.takeIf { it.component?.className == A::class.java.name }
        }
        from.pause()
        return Robolectric.buildActivity(A::class.java, intent).also { screens += it }.setup().also { from.stop() }
    }

    /** Goes back from [top] to [to]: [top] pauses, [to] comes to the front again, [top] is closed. */
    private fun back(top: ActivityController<out Activity>, to: ActivityController<out Activity>) {
        top.get().finish()
        top.pause()
        to.restart().resume()
        top.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen whose window [dialog] shows on. */
    private fun screenOf(dialog: Dialog) =
        generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }

    /** The upgrade dialogs this test's screens have shown. */
    private fun upgradeDialogs() = dialogsShowing("今天試用結束囉！").filter { dialog -> screens.any { it.get() === screenOf(dialog) } }

    @Test
    fun theTrialsEndShowsOneDialogOnTheScreenInFrontAndGoingBackShowsNone() {
        // The intro's 訪客快速體驗: GuestLoginActivity has the login library sign in a new guest.
        val guestLogin = Robolectric.buildActivity(GuestLoginActivity::class.java).setup().get()
        Robolectric.buildActivity(LoginLibraryMainActivity::class.java, shadowOf(guestLogin).nextStartedActivityForResult.intent).setup()
        val preferences = koin.get<AppPreferences>()
        val guid = waitFor("the guest") { preferences.memberGuid.takeIf { it.isNotEmpty() && preferences.isLoginAsGuest } }
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false, null))
            .also { screens += it }.apply { get().setTheme(R.style.AppTheme) }.setup()
        val trialService = koin.get<TrialService>()
        val appScope = koin.get<CoroutineScope>()
        val allowance = server.trials.allowances.getValue(key)
        // The main screen has read the trial: every use is left, so the dialog's flag is reset.
        waitFor("the trial read") { runBlocking { koin.get<DayTradeKDataStore>().isHitTrialDialogShownFlow().first() }?.takeIf { !it } }

        waitFor("the search icon") { main.get().findViewById<View>(R.id.search_imageView) }.performClick()
        val search = forward<SearchActivity>(main)
        fun hotStocks() = views(search.get().findViewById(R.id.hot_search_recyclerView))
            .filterIsInstance<TextView>().filter { it.id == R.id.name_textView && it.width > 0 }
        lateinit var stock: ActivityController<StockActivity>
        for (used in 1..allowance) {
            // A 熱門搜尋 row opens its stock screen, which spends a use.
            touch(waitFor("the hot stocks") { hotStocks().getOrNull(used - 1) })
            stock = forward(search)
            // The next stock opens only after this use's answer is applied in the app's lasting scope.
            waitFor("use $used applied") { appScope.coroutineContext.job.children.none().takeIf { it } }
            assertEquals(allowance - used, runBlocking { trialService.getRemainingTimes(guid, key) }.remainingTimes)
            if (used < allowance) back(stock, search)
        }

        // The last use ends the trial: the dialog shows on the stock screen in front.
        val dialog = waitFor("the upgrade dialog") { upgradeDialogs().firstOrNull { it.isShowing } } as AlertDialog
        assertSame(stock.get(), screenOf(dialog))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The shown flag stored, back to 搜尋個股 and the main screen.
        waitFor("the flag stored") { runBlocking { koin.get<DayTradeKDataStore>().isHitTrialDialogShownFlow().first() }?.takeIf { it } }
        back(stock, search)
        back(search, main)
        waitFor("the main screen in front") { main.get().findViewById<View>(R.id.search_imageView)?.takeIf { it.isShown } }
        assertEquals(listOf(stock.get()), upgradeDialogs().map(::screenOf))
    }
}
