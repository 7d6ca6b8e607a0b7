package com.privovio.hoverlog

import android.util.Log

/**
 * 收集 App 送出的分析事件 (目前輸出到 logcat)。
 */
object CMoneyLogger {

    private const val TAG = "CMoneyLogger"

    fun log(data: LogData) {
        Log.d(TAG, "[${data.eventType}] ${data.eventName} ${data.description}")
    }
}
