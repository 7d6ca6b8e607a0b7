package com.privovio.superdaytraderk.view.observer

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.view.LauncherStart
import com.privovio.superdaytraderk.view.LauncherStart.Companion.composeTexts
import com.privovio.superdaytraderk.view.LauncherStart.Companion.dialogsShowing
import com.privovio.superdaytraderk.view.LauncherStart.Companion.waitFor
import com.privovio.superdaytraderk.view.main.chance.strategy.ChanceStrategyActivity
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEditActivity
import com.privovio.superdaytraderk.view.signal.SignalAdapter
import com.privovio.superdaytraderk.view.trial.TrialActivity
import com.privovio.superdaytraderk.view.trial.TrialType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * A member whose trial of the day is used up (remote config's TrialBundle names the trial, the
 * stand-in's trial counter has none left): the main screen (BaseActivity's HitTrialLimitObserver)
 * shows the upgrade dialog, and no later screen shows it again; a locked signal in the strategy
 * editor opens TrialActivity, which says the trial is used up.
 */
@RunWith(RobolectricTestRunner::class)
class HitTrialLimitObserverTest {

    private val server = StubServer().also { it.start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExhaustedTrialShowsTheUpgradeDialogOnceAndTheTrialScreenSaysSo() {
        val start = LauncherStart(server)
        // The app's DataStores outlive a Robolectric test: start as a new install, the dialog not shown yet.
        runBlocking { GlobalContext.get().get<DayTradeKDataStore>().setIsHitTrialDialogShown(false) }
        val key = "daytradek_chance_trial"
        start.putRemoteConfig("TrialBundle" to """{"TrialKey":"$key"}""")
        // The member used up today's trials on another device.
        val guid = server.accounts.signIn("demo@example.com", "demo1234")!!.guid
        repeat(server.trials.allowances.getValue(key)) { server.trials.use(guid, key) }

        val main = start.signIn("demo@example.com", "demo1234")
        val upgrade = waitFor("the upgrade dialog") { dialogsShowing("今天試用結束囉！").firstOrNull { it.isShowing } } as AlertDialog
        upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // 機會 > 策略設定 > 新增策略: the signals beyond the free ones are locked.
        waitFor("the chance tab") { main.findViewById<android.view.View>(R.id.edit_imageView) }.performClick()
        val strategies = start.open<ChanceStrategyActivity>(main)
        strategies.findViewById<android.view.View>(R.id.create_materialButton).performClick()
        val editor = start.open<ChanceStrategyEditActivity>(strategies)
        val bull = editor.findViewById<RecyclerView>(R.id.bull_recyclerView)
        val lockedAt = waitFor("the signals") { (bull.adapter as SignalAdapter).currentList.indexOfFirst { !it.isAvailable }.takeIf { it >= 0 } }
        bull.scrollToPosition(lockedAt)
        val locked = waitFor("the locked signal") { bull.findViewHolderForAdapterPosition(lockedAt)?.itemView as TextView? }
        assertNotNull("the lock", locked.compoundDrawablesRelative[0])
        locked.performClick()

        val trial = start.open<TrialActivity>(editor)
        val texts = waitFor("the trial screen") {
            (ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeTexts) ?: composeTexts(trial.window.decorView))
                .takeIf { TrialType.SIGNAL.text in it }
        }
        assertEquals(true, trial.getString(R.string.trial_click) in texts)
        // Four screens have opened since, each with the observer: the dialog showed once.
        assertEquals(1, dialogsShowing("今天試用結束囉！").size)
    }
}
