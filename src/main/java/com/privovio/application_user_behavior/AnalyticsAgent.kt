package com.privovio.application_user_behavior

import android.os.SystemClock
import android.util.Log

/**
 * 使用者行為紀錄。
 *
 * A timed event runs from [startTimeEvent] to [endTimeEvent] under the same name; its end is
 * logged with the elapsed milliseconds and the parameters given at its start.
 */
class AnalyticsAgent private constructor() {

    private class Started(val startAt: Long, val params: Map<String, String>?)

    private val started = HashMap<String, Started>()

    fun logEvent(eventName: String, params: Map<String, String>?) {
        record(eventName, params, null)
    }

    fun startTimeEvent(eventName: String, params: Map<String, String>?) {
        synchronized(started) {
            started[eventName] = Started(SystemClock.elapsedRealtime(), params)
        }
    }

    /**
     * An end without a start is ignored.
     */
    fun endTimeEvent(eventName: String) {
        val start = synchronized(started) { started.remove(eventName) } ?: return
        record(eventName, start.params, SystemClock.elapsedRealtime() - start.startAt)
    }

    private fun record(eventName: String, params: Map<String, String>?, durationMs: Long?) {
        Log.d(TAG, "$eventName ${params.orEmpty()}" + (durationMs?.let { " duration=${it}ms" } ?: ""))
    }

    companion object {
        private const val TAG = "AnalyticsAgent"
        private val INSTANCE by lazy { AnalyticsAgent() }

        @JvmStatic
        fun getInstance(): AnalyticsAgent = INSTANCE
    }
}
