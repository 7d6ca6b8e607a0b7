/*
 * Writes each chat event's name and parameters to the debug log through Logger.
 */
package com.privovio.chat.model.event

import com.orhanobut.logger.Logger
import com.privovio.chat.model.variable.event.ChatEvent

/**
 * 記下聊天室的使用事件
 */
object ChatEventLogger {
    fun onEvent(event: ChatEvent) {
        Logger.d("ChatEvent ${event.name} ${event.parameters}")
    }
}
