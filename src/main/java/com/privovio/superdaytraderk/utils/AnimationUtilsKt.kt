/*
 * Both functions cancel the view's running animator before setting alpha, so an older fade cannot
 * overwrite the new value.
 */
package com.privovio.superdaytraderk.utils

import android.view.View

/**
 * 閃一下：透明度由 1 漸變到 0 (例如報價更新時的底色)。
 */
fun View.startAlphaAnimation(durationMillis: Long = 500L) {
    animate().cancel()
    alpha = 1f
    animate().alpha(0f).setDuration(durationMillis).start()
}

/**
 * 停止閃爍並回到完全透明
 */
fun View.cancelAlphaAnimation() {
    animate().cancel()
    alpha = 0f
}
