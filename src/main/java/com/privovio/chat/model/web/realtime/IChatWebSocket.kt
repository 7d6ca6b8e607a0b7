/*
 * The contract for the sending socket. send reports whether the text was queued, and close ends
 * the connection.
 */
package com.privovio.chat.model.web.realtime

import okhttp3.OkHttpClient

/**
 * 在聊天室發言的連線：第一次送出時連上
 */
interface IChatWebSocket {
    /**
     * @return 是否已排入送出
     */
    suspend fun send(client: OkHttpClient, chatRoomId: Long, text: String): Boolean

    fun close()
}
