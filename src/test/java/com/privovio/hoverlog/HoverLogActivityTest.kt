/*
 * Exercises the hover log overlay activity: which events it lists for each analytics sink, and the
 * settings it keeps. Events are sent through the app's AppEventUseCase, taken from Koin, and
 * through CMoneyLogger directly. The test then gathers the overlay's log rows from its view tree
 * after idling the main looper. The sink switch and the log lifetime live in
 * HoverSharedPreferenceManager, so setUp resets the Firebase switch before each test.
 */
package com.privovio.hoverlog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.privovio.hoverlog.customhover.HoverSharedPreferenceManager
import com.privovio.hoverlog.hover.HoverLogActivity
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HoverLogActivityTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(HoverLogActivity::class.java, HoverLogActivity.createIntent(context)).setup()

    /** The texts of the log rows shown (the menu's own check boxes and labels left out). */
    private fun rows(root: View): List<String> = when {
        root is ViewGroup -> (0 until root.childCount).flatMap { rows(root.getChildAt(it)) }
        // CheckBox is a subclass of Button, so excluding Buttons also drops the menu's check boxes
        // and the plus button.
        root is TextView && root !is android.widget.Button && root.text.contains("_") -> listOf(root.text.toString().trim())
        else -> emptyList()
    }

    @Before
    fun setUp() {
        // The sink switches are kept in the hover log's preferences, which outlive a test in this JVM.
        HoverSharedPreferenceManager.getInstance(context).isLogFirebase = true
    }

    @Test
    fun aSinkTurnedOffNoLongerShowsItsEventsWhileAnotherSinksStillDo() {
        // The app's event use case (its Application has set up the analytics sinks).
        val logEventUseCase = GlobalContext.get().get<AppEventUseCase>()
        // The overlay is opened before any event is sent, so every row shown comes from events
        // sent while it is open.
        val overlay = open().get()

        logEventUseCase.onEvent(Event.Splash.Welcome)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("SPL_Welcome_viewed"), rows(overlay.window.decorView))

        // Unticking the Firebase box means the LoginClicked event sent next is expected not to
        // appear. The TRIAL_check entry, logged through CMoneyLogger, still shows.
        overlay.findViewById<CheckBox>(R.id.firebase_enable_checkbox).performClick()
        logEventUseCase.onEvent(Event.Splash.LoginClicked)
        CMoneyLogger.log(LogData("TRIAL_check", "count: 1", EventType.TRIAL_CHECK))
        shadowOf(Looper.getMainLooper()).idle()
        // Rows that were already shown stay after the switch changes, so only the newly sent
        // events are filtered.
        assertEquals(listOf("SPL_Welcome_viewed", "TRIAL_check count: 1"), rows(overlay.window.decorView))
    }

    @Test
    fun theSinkSettingSurvivesARestart() {
        val overlay = open()
        overlay.get().findViewById<CheckBox>(R.id.firebase_enable_checkbox).performClick()
        // Takes the first overlay through its full teardown, so the second one reads the setting
        // from preferences rather than from a live view.
        overlay.pause().stop().destroy()

        assertFalse(open().get().findViewById<CheckBox>(R.id.firebase_enable_checkbox).isChecked)
    }

    @Test
    fun theLogTimeShowsTheStoredSecondsAndPlusAddsOne() {
        val manager = HoverSharedPreferenceManager.getInstance(context)
        // The stored time is in milliseconds: 5000 is shown as "5", and one press of plus stores
        // 6000.
        manager.logExistTime = 5000
        val overlay = open().get()
        assertEquals("5", overlay.findViewById<TextView>(R.id.seekBar_progress_indicator_textView).text.toString())

        overlay.findViewById<android.widget.Button>(R.id.seekBar_progress_plus_button).performClick()
        assertEquals(6000L, manager.logExistTime)
    }
}
