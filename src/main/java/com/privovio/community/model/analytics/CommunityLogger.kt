/*
 * Writes community events to the debug log through Logger. Plain events print their name and
 * parameters, and time events print their name, access value and duration in milliseconds.
 */
package com.privovio.community.model.analytics

import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.orhanobut.logger.Logger

/**
 * 社群的事件紀錄（寫入 log）
 */
object CommunityLogger {
    fun logEvent(event: CommunityEvent) {
        Logger.d("community event ${event.name} ${event.params}")
    }

    fun logTimeEvent(event: CommunityTimeEvent, durationMillis: Long) {
        Logger.d("community time event ${event.name} ${event.type.value} ${durationMillis}ms")
    }
}
