package com.privovio.chat.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Class helps the [view] get back its [initX] after vibrating focus.
 */
class ReplyFocusVibrateListener(
        private val view: View,
        private val initX: Float
) : AnimatorListenerAdapter() {

    /**
     * Resetting on both end and cancel keeps the view from staying shifted after an interrupted
     * vibration.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.x = initX
    }

    override fun onAnimationCancel(animation: Animator) {
        view.x = initX
    }
}
