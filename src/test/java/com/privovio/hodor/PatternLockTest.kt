/*
 * Drives the pattern-lock screens with simulated finger drags in Robolectric. Each test builds the
 * screen from one of Hodor's intents and draws dots through touch events on the PatternLockView.
 * It then checks the hint text, whether the activity finished with RESULT_OK, and whether a
 * pattern is stored for the member. savePattern runs the full set-twice-and-confirm flow so that
 * the unlock and remove tests start with a stored pattern. Stored state is read only through
 * Hodor.isEnablePatternLock.
 */
package com.privovio.hodor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.andrognito.patternlockview.PatternLockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PatternLockTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val user = "member-1"
    /**
     * Dots are numbered row by row on a 3×3 grid, so this pattern runs along the top row, down
     * through the centre to the bottom-left corner.
     */
    private val zigzag = listOf(0, 1, 2, 4, 6)

    @Test
    fun setPatternSavesAPatternDrawnTwice() {
        val activity = start(Hodor.setPatternLock(context, user))
        draw(activity, zigzag)
        assertEquals(context.getString(R.string.hodor_pattern_saved_please_draw_again), hint(activity))
        draw(activity, zigzag)
        assertEquals(context.getString(R.string.hodor_your_unlock_pattern_is_set_as), hint(activity))
        activity.requireViewById<TextView>(R.id.confirm_text_view).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(Hodor.isEnablePatternLock(context, user))
    }

    @Test
    fun setPatternRefusesAShortOrDifferentConfirmation() {
        val activity = start(Hodor.setPatternLock(context, user))
        draw(activity, listOf(0, 1, 2))
        // Three dots are refused with the hint's minimum of 4, and nothing is saved.
        assertEquals(context.getString(R.string.hodor_you_need_at_least_placeholder_dot_please_try_again, 4), hint(activity))
        draw(activity, zigzag)
        // A first drawing of zigzag followed by a different 4-dot pattern is treated as a wrong
        // confirmation.
        draw(activity, listOf(2, 1, 0, 4))
        assertEquals(context.getString(R.string.hodor_wrong_pattern_please_set_again), hint(activity))
        assertFalse(activity.isFinishing)
        assertFalse(Hodor.isEnablePatternLock(context, user))
    }

    @Test
    fun holdTheDoorOpensWithThePatternAndRefusesAnother() {
        // The door is opened only against the pattern stored by this member's set flow.
        savePattern(zigzag)
        val activity = start(Hodor.holdTheDoor(context, user))
        draw(activity, listOf(0, 3, 6, 7))
        assertEquals(context.getString(R.string.hodor_try_again), hint(activity))
        assertFalse(activity.isFinishing)

        draw(activity, zigzag)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun removePatternNeedsTheCurrentPattern() {
        savePattern(zigzag)
        val activity = start(Hodor.removePatternLock(context, user))
        // A wrong pattern leaves the lock on, and only the current pattern removes it.
        draw(activity, listOf(8, 7, 6, 3))
        assertEquals(context.getString(R.string.hodor_try_again), hint(activity))
        assertTrue(Hodor.isEnablePatternLock(context, user))

        draw(activity, zigzag)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(Hodor.isEnablePatternLock(context, user))
    }

    private fun savePattern(dots: List<Int>) {
        val activity = start(Hodor.setPatternLock(context, user))
        draw(activity, dots)
        draw(activity, dots)
        activity.requireViewById<TextView>(R.id.confirm_text_view).performClick()
        assertTrue(Hodor.isEnablePatternLock(context, user))
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        // The intent's component names the activity class, so the screen is built from that class
        // without naming it here.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume so its views exist.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    private fun hint(activity: Activity) = activity.requireViewById<TextView>(R.id.hint_text_view).text.toString()

    /** Drags a finger over the dots in order, as a user draws a pattern. */
    private fun draw(activity: Activity, dots: List<Int>) {
        val view = activity.requireViewById<PatternLockView>(R.id.pattern_lock_view)
        val time = SystemClock.uptimeMillis()
        // Maps a dot to the centre of its grid cell. For example, dot 4 is column 1 and row 1,
        // which gives (1.5·width/3, 1.5·height/3), the middle of the view.
        fun point(dot: Int) = Pair((dot % 3 + 0.5f) * view.width / 3, (dot / 3 + 0.5f) * view.height / 3)
        dots.forEachIndexed { index, dot ->
            val (x, y) = point(dot)
            // The first dot starts the gesture and each later dot continues it.
            val action = if (index == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            // All events share one down time. Event times go up by 1 ms per dot so the view sees
            // them in order.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + index, action, x, y, 0))
            // Runs queued main-looper work after each event so the view handles the move before
            // the next one arrives.
            idle()
        }
        val (x, y) = point(dots.last())
        // Lifts the finger on the last dot, one tick after the last move, which ends the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + dots.size, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * Runs every task queued on Robolectric's paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
