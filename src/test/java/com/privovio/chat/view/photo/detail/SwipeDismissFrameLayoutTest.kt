/*
 * Drives a SwipeDismissFrameLayout that wraps a PhotoView with vertical drags and checks what the
 * layout reports. A drag shorter than the dismiss slop passes its offset to the move callback and
 * the photo springs back. A longer drag fires the dismiss callback. Each drag is a DOWN, one MOVE
 * and an UP that share one timestamp, and their y values are offsets from 100.
 */
package com.privovio.chat.view.photo.detail

import android.content.res.Resources
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.github.chrisbanes.photoview.PhotoView
import com.privovio.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SwipeDismissFrameLayoutTest {

    private val slopDp = 40
    /**
     * The test assumes the layout scales the dp attribute by this same density. At density 1.0 the
     * slop is 40 px, the short drag is 20 px and the dismissing drag is -50 px.
     */
    private val slopPx = slopDp * Resources.getSystem().displayMetrics.density

    private fun layout(): Pair<SwipeDismissFrameLayout, PhotoView> {
        val context = RuntimeEnvironment.getApplication()
        // The slop is given to the layout as an XML attribute in dp, as inflation would pass it.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.chat_disMissSlop, "$slopDp").build()
        val layout = SwipeDismissFrameLayout(context, attrs)
        val photo = PhotoView(context)
        layout.addView(photo)
        return layout to photo
    }

    private fun drag(layout: SwipeDismissFrameLayout, dy: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(
            MotionEvent.ACTION_DOWN to 0f,
            MotionEvent.ACTION_MOVE to dy,
            MotionEvent.ACTION_UP to dy
        ).forEach { (action, y) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, 100f + y, 0))
        }
    }

    @Test
    fun dragPastTheSlopDismissesAndAShortOneSpringsBack() {
        val (layout, photo) = layout()
        var dismissed = false
        var lastMove = 0f
        layout.setOnDismiss { dismissed = true }
        layout.setOnSwipeViewMove { translationY, _ -> lastMove = translationY }

        drag(layout, slopPx / 2)
        assertFalse(dismissed)
        assertEquals(slopPx / 2, lastMove, 0.01f)
        // Runs the main looper for one second so the spring-back animation ends before
        // translationY is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(0f, photo.translationY, 0.01f)

        // The drag goes upward, past the slop by 10 px, so the test also covers the negative
        // direction.
        drag(layout, -(slopPx + 10))
        assertTrue(dismissed)
    }
}
