/*
 * Writes any value's toString to the debug log, only in debug builds.
 */
package com.privovio.superdaytraderk.utils

import android.util.Log
import com.privovio.superdaytraderk.BuildConfig

fun logD(tag: String, any: Any?) {
    if (BuildConfig.DEBUG) {
        Log.d(tag, any.toString())
    }
}
