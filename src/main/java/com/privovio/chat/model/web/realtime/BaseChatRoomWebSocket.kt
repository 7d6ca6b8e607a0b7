/*
 * The contract for the listening socket. connect opens it for one room, pushed text frames go to
 * onMessage, a closure reason goes to onClosed, and close ends it.
 */
package com.privovio.chat.model.web.realtime

import okhttp3.OkHttpClient

/**
 * 收聽一個聊天室的連線：連上後，伺服器推來的每則訊息（JSON 文字）交給 [onMessage]
 */
interface BaseChatRoomWebSocket {
    suspend fun connect(
        client: OkHttpClient,
        chatRoomId: Long,
        onMessage: (text: String) -> Unit,
        onClosed: (reason: String) -> Unit
    )

    fun close()
}
