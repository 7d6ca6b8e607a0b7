/*
 * Event type and the single exit point that forwards events to Flurry by name.
 */
package com.privovio.cunstomgroup.model.analytics

import com.flurry.android.FlurryAgent

/** 套件自己的分析事件。 */
data class CustomGroupEvent(val name: String)

/**
 * 套件的分析事件出口：送到 Flurry，與 App 的其他事件一起。
 */
object CustomGroupLogger {
    /**
     * Only the name is sent, with no parameters.
     */
    fun onEvent(event: CustomGroupEvent) {
        FlurryAgent.logEvent(event.name)
    }
}
