package com.privovio.hoverlog

/**
 * 一筆要顯示在懸浮視窗的 log
 */
data class LogData(
    val eventName: String,
    val description: String,
    val eventType: EventType
)
