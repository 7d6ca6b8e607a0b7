package com.privovio.android_littleschoollibrary.view

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CircleProgressBarTest {

    @Test
    fun animateOnceFillsOneTimeThenTurnsItselfOff() {
        val bar = CircleProgressBar(RuntimeEnvironment.getApplication())
        // As the course header binds it the first time.
        bar.setProgress(60)
        bar.isStartAnimate = false
        bar.setStartAnimateOnce(true)
        bar.isStartAnimate = true
        assertTrue(bar.isStartAnimate)

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertFalse(bar.isStartAnimate)
    }
}
