package com.privovio.superdaytraderk.stuff.appevent

/**
 * 送往各個分析工具 (Flurry、Firebase、AnalyticsAgent、AppsFlyer) 的事件
 */
interface AppEvent {
    val eventName: String
    /**
     * Null when the event carries no parameters.
     */
    val paramMap: Map<String, String>?
}
