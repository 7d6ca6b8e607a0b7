/*
 * Builds ChatEvent values with fixed names. Copy.text adds a "from" parameter holding the enum
 * name, Me or Other. The other events carry no parameters.
 */
package com.privovio.chat.model.variable.event

/**
 * 聊天室的使用紀錄事件，由 [com.privovio.chat.model.event.ChatEventLogger] 記下
 */
open class ChatEvent(val name: String, val parameters: Map<String, String> = emptyMap())

/** 訊息是誰發的 */
enum class From { Me, Other }

object Copy {
    fun text(from: From) = ChatEvent("Chat_Copy_Text", mapOf("from" to from.name))
}

object Report {
    fun message() = ChatEvent("Chat_Report_Message")
}

object Send {
    fun sticker() = ChatEvent("Chat_Send_Sticker")
}
