/*
 * Each log call writes one debug line to logcat and then calls every registered listener on the
 * caller's thread. The CopyOnWriteArraySet lets listeners be added or removed while log is
 * iterating over them. Adding the same lambda twice registers it only once.
 */
package com.privovio.hoverlog

import android.util.Log
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 收集 App 送出的分析事件：輸出到 logcat，並交給開著的懸浮 log 視窗 (HoverLogActivity)。
 */
object CMoneyLogger {

    private const val TAG = "CMoneyLogger"

    private val listeners = CopyOnWriteArraySet<(LogData) -> Unit>()

    fun log(data: LogData) {
        Log.d(TAG, "[${data.eventType}] ${data.eventName} ${data.description}")
        listeners.forEach { it(data) }
    }

    fun addListener(listener: (LogData) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (LogData) -> Unit) {
        listeners.remove(listener)
    }
}
