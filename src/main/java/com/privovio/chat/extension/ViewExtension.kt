/*
 * Shakes a view horizontally around its starting X.
 */
package com.privovio.chat.extension

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.CycleInterpolator

/**
 * 左右搖晃一下，標出捲動到的那則訊息；結束或中斷時回到原位（[ReplyFocusVibrateListener]）
 */
internal fun View.vibrateForReplyFocus() {
    val initX = x
    // CycleInterpolator(3) swings the fraction between -1 and 1 three times in 500 ms. X therefore
    // moves up to 6 dp either side of initX (12 px at density 2) and ends back at initX.
    ObjectAnimator.ofFloat(this, View.X, initX, initX + VIBRATE_OFFSET_DP.dpToPx()).apply {
        duration = VIBRATE_DURATION
        interpolator = CycleInterpolator(VIBRATE_CYCLES)
        addListener(ReplyFocusVibrateListener(this@vibrateForReplyFocus, initX))
    }.start()
}

private const val VIBRATE_OFFSET_DP = 6
private const val VIBRATE_DURATION = 500L
private const val VIBRATE_CYCLES = 3f
