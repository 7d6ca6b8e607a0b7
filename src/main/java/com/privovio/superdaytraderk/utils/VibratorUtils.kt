/*
 * Vibrates the device once for a given duration, and can be called from a Fragment, which passes
 * its Context on, or from a Context.
 */
package com.privovio.superdaytraderk.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.Fragment

fun Fragment.oneShotVibrate(millis: Long) {
    requireContext().oneShotVibrate(millis)
}

fun Context.oneShotVibrate(millis: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    // API 26 and up take a VibrationEffect at default amplitude, and older versions use the plain
    // millisecond overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator?.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator?.vibrate(millis)
    }
}
