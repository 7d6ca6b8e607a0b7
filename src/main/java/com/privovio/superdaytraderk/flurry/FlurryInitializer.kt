/*
 * Starts Flurry analytics by setting logging, crash capture and session options on an agent
 * builder, then building it with the given context.
 */
package com.privovio.superdaytraderk.flurry

import android.content.Context
import android.util.Log
import com.flurry.android.FlurryAgent

/**
 * Flurry初始化
 */
object FlurryInitializer {

    /**
     * 開始初始化
     *
     * [context] Context
     */
    fun run(context: Context) {
        val builder = FlurryAgent.Builder()
        with(builder) {
            withLogEnabled(true)
            withCaptureUncaughtExceptions(true)
            // Sessions continue if the app returns within 10 * 1000 = 10,000 ms, which is ten
            // seconds.
            withContinueSessionMillis(10 * 1000L)
            withLogLevel(Log.VERBOSE)
            build(context, "YOUR_FLURRY_API_KEY")
        }
    }
}
