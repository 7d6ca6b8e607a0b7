/*
 * Context helpers for inflating layouts, opening a Play Store listing, resolving colors and
 * drawables, reading a selected-tab color and triggering a one-shot vibration. Opening the store
 * and vibrating both check the platform first and fall back, so on devices without a store handler
 * or a vibrator they do nothing or report through a callback instead of throwing.
 */
package com.privovio.superdaytraderk.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 取得 layout inflater
 */
val Context.layoutInflater: LayoutInflater
    get() {
        return LayoutInflater.from(this)
    }

/**
 * 開啟指定 App
 * @param applicationId [String]
 */
fun Context.openPlayStore(applicationId: String, error: (() -> Unit)? = null) {
    // Tries the market scheme first, then the https listing URL; when neither resolves to an
    // activity, only the optional error callback runs.
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("market://details?id=$applicationId")
    }

    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            error?.invoke()
        }
    }
}

/**
 * Get color compat
 * @param id Color resource id
 */
@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int {

    return ContextCompat.getColor(this, id)
}

/**
 * Get drawable compat
 * @param id Drawable resource id
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {

    return ContextCompat.getDrawable(this, id)
}

/**
 * 取得 tab selected indicator color
 * @param res [Int] tab layout tabIndicatorColor
 */
@ColorInt
fun Context.getSelectedTabIndicatorColor(@ColorRes res: Int): Int {
    val tabIndicatorColor = ContextCompat.getColorStateList(this, res)
    // Picks the color for the selected state and falls back to the list's default color; a missing
    // color state list gives 0.
    return tabIndicatorColor?.run {
        getColorForState(
            intArrayOf(android.R.attr.state_selected),
            defaultColor
        )
    } ?: 0
}

fun Context.oneShotVibrate(millis: Long) {
    // Three branches: from API 31 (S) through VibratorManager, from API 26 (O) with a
    // VibrationEffect, and below that with the older duration-only call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // The safe cast gives null when the service is missing, and then no vibration happens.
        val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager

        // A parallel combination plays the same one-shot effect on every vibrator the manager
        // controls.
        vibratorManager?.vibrate(
            CombinedVibration.createParallel(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        )
    } else {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(millis)
        }
    }
}
