package com.privovio.superdaytraderk.view.trial

import com.privovio.superdaytraderk.DayTradeKApplication
import org.koin.core.context.GlobalContext
import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.remoteconfig.RemoteConfigTrialUseCase
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.GuestLoginActivity
import com.privovio.superdaytraderk.view.main.customgroup.setting.CustomGroupSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * A new guest's daily trial with the stand-in's remote config as it starts (no test sets any):
 * each stock screen the guest opens spends one use of the trial that TrialBundle names, the paid
 * signals stay open while uses are left, and when they run out the screen shows the upgrade
 * dialog and those signals lock.
 */
@RunWith(RobolectricTestRunner::class)
class GuestTrialTest {

    private val server = StubServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var koin: Koin
    private val screens = mutableListOf<ActivityController<CustomGroupSettingActivity>>()

    @Before
    fun start() {
        (app as DayTradeKApplication).useServer(server.start())
        koin = GlobalContext.get()
    }

    @After
    fun stop() {
        // Closed, so that no trial observer of theirs outlives the test.
        screens.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    private fun <T> waitFor(block: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The dialog [screen] shows (not one a screen of another test left open shows). */
    private fun dialogOf(screen: Activity) = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === screen }
    } as AlertDialog?

    @Test
    fun aGuestsTrialCountsDownWithEachStockAndEndsInTheUpgradeDialog() = runBlocking {
        // The intro's guest button: GuestLoginActivity has the login library sign in a new guest.
        val guestLogin = Robolectric.buildActivity(GuestLoginActivity::class.java).setup().get()
        Robolectric.buildActivity(LoginLibraryMainActivity::class.java, shadowOf(guestLogin).nextStartedActivityForResult.intent).setup()
        val preferences = koin.get<AppPreferences>()
        val guid = waitFor { preferences.memberGuid.takeIf { it.isNotEmpty() && preferences.isLoginAsGuest } }
        // As the main screen does when it opens.
        koin.get<TrialAvailableUseCase>().initAvailableState()

        val paid = UseCaseStockSignal.all.filterNot { it in UseCaseStockSignal.availableForFree }
            .mapNotNull { StockSignal.findByUseCaseType(it)?.display1Line }.toSet()
        /** Opens the signal settings: the screen and its bull signals, each with whether it shows the lock. */
        fun openSignals(): Pair<Activity, Map<String, Boolean>> {
            val controller = Robolectric.buildActivity(CustomGroupSettingActivity::class.java, CustomGroupSettingActivity.createIntent(app))
            screens += controller
            controller.get().setTheme(R.style.AppTheme)
            val list = controller.setup().get().findViewById<RecyclerView>(R.id.bull_recyclerView)
            // Each row, scrolled to as the guest scrolls the list.
            return controller.get() to waitFor {
                (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
                    list.scrollToPosition(position)
                    shadowOf(Looper.getMainLooper()).idle()
                    list.findViewHolderForAdapterPosition(position)?.itemView as TextView?
                }
                    .associate { it.text.toString() to (it.compoundDrawablesRelative[0] != null) }
                    .takeIf { shown -> shown.keys.any { it in paid } }
            }
        }
        val (screen, open) = openSignals()
        assertEquals(emptyMap<String, Boolean>(), open.filterValues { it })

        val trialService = koin.get<TrialService>()
        val key = koin.get<RemoteConfigTrialUseCase>()()!!.key
        val allowance = trialService.getRemainingTimes(guid, key).remainingTimes
        assertTrue(allowance > 0)
        // The app's lasting scope, in which each event's trial request runs and its answer is applied.
        val appScope = koin.get<CoroutineScope>()
        for (used in 1..allowance) {
            // What the stock screen logs when it opens from a tab.
            koin.get<AppEventUseCase>().onEvent(Event.StockPage.Enter("機會頁TAB", "2330"))
            // The guest opens the next stock only after this use's answer is applied, as a guest's
            // next stock screen opens long after it (an earlier "available" applied after the last
            // use's "unavailable" would leave the trial open).
            waitFor { appScope.coroutineContext.job.children.none().takeIf { it } }
            assertEquals(allowance - used, trialService.getRemainingTimes(guid, key).remainingTimes)
            if (used < allowance) {
                shadowOf(Looper.getMainLooper()).idle()
                assertNull("uses left: ${allowance - used}", dialogOf(screen))
            }
        }

        val dialog = waitFor { dialogOf(screen)?.takeIf { it.isShowing } }
        assertEquals("升級專業版", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Opened again, the settings show the paid signals locked and the free ones open.
        val (_, locked) = openSignals()
        assertEquals(locked.keys.filter { it in paid }.toSet(), locked.filterValues { it }.keys)
    }
}
