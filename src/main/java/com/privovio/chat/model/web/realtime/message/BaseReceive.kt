package com.privovio.chat.model.web.realtime.message

import com.google.gson.JsonObject
import com.privovio.chat.model.variable.ChatUser

/**
 * 聊天室 WebSocket 收到的一筆訊息（JSON）。[content] 依 [type] 解讀；[state] 是送出時帶上的識別，
 * 伺服器原樣帶回，用來對上自己送出中的訊息。
 */
data class BaseReceive(
    val type: String?,
    val content: JsonObject?,
    val chatroomId: Long?,
    val state: String?,
    val id: Long?,
    val sender: ChatUser?,
    val timestamp: Long?
)
