/*
 * Opens chat WebSockets in two steps. WebSocketUrlWrapper first fetches a fresh URL over HTTP and
 * appends the room id. ChatWebSocket then opens the socket through OkHttp and remembers it. A
 * Mutex serializes opening, and send reuses the remembered socket until a close or failure clears
 * it.
 */
package com.privovio.chat.di

import com.google.gson.JsonParser
import com.privovio.chat.model.web.realtime.BaseChatRoomWebSocket
import com.privovio.chat.model.web.realtime.IChatWebSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 聊天室 WebSocket 的網址：每次連線前向 [endpoint] 取一個（含一次性 token 的）網址，請求由
 * [requestPermissionSetter] 加上授權。[needParseResponse] 時回應是 JSON，網址在 [tokenKey] 欄位；否則回應本身就是網址。
 */
class WebSocketUrlWrapper(
    private val endpoint: String,
    private val requestPermissionSetter: (Request.Builder) -> Request.Builder,
    private val needParseResponse: Boolean,
    private val tokenKey: String
) {
    /**
     * Runs on Dispatchers.IO because execute blocks the thread. A non-2xx status throws
     * IOException, and a missing body is read as an empty string.
     */
    suspend fun fetchUrl(client: OkHttpClient, chatRoomId: Long): String = withContext(Dispatchers.IO) {
        val request = requestPermissionSetter(Request.Builder().url(endpoint)).build()
        val body = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("WebSocket url: HTTP ${response.code}")
            response.body?.string().orEmpty()
        }
        // For JSON, the tokenKey field is read as a string. Otherwise the raw body is used with
        // surrounding whitespace trimmed.
        val url = if (needParseResponse) JsonParser.parseString(body).asJsonObject.get(tokenKey).asString else body.trim()
        // Adds the room id with & or ? depending on whether the URL already has a query. For
        // example, "x?t=1" with room 42 becomes "x?t=1&chatroomId=42".
        url + (if ('?' in url) "&" else "?") + "chatroomId=$chatRoomId"
    }
}

/**
 * 一條聊天室連線，收聽與發言都用它（見 [BaseChatRoomWebSocket]、[IChatWebSocket]）
 */
class ChatWebSocket(private val urlWrapper: WebSocketUrlWrapper) : BaseChatRoomWebSocket, IChatWebSocket {

    /**
     * Written from OkHttp listener threads and read from coroutines.
     */
    @Volatile
    private var socket: WebSocket? = null
    private val opening = Mutex()

    override suspend fun connect(
        client: OkHttpClient,
        chatRoomId: Long,
        onMessage: (text: String) -> Unit,
        onClosed: (reason: String) -> Unit
    ) {
        opening.withLock { open(client, chatRoomId, onMessage, onClosed) }
    }

    override suspend fun send(client: OkHttpClient, chatRoomId: Long, text: String): Boolean {
        // A socket opened here has no-op callbacks, so its incoming messages and close reason are
        // dropped.
        val current = opening.withLock { socket ?: open(client, chatRoomId, {}, {}) }
        return current.send(text)
    }

    private suspend fun open(
        client: OkHttpClient,
        chatRoomId: Long,
        onMessage: (text: String) -> Unit,
        onClosed: (reason: String) -> Unit
    ): WebSocket {
        val url = urlWrapper.fetchUrl(client, chatRoomId)
        return client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) = onMessage(text)

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // The identity check keeps a late close of an older socket from clearing a newer
                // one.
                if (socket === webSocket) socket = null
                onClosed(reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (socket === webSocket) socket = null
                onClosed(t.message ?: t.javaClass.simpleName)
            }
        }).also { socket = it }
    }

    override fun close() {
        socket?.close(NORMAL_CLOSURE, null)
        socket = null
    }

    private companion object {
        /**
         * 1000 is the WebSocket normal-closure status code.
         */
        const val NORMAL_CLOSURE = 1000
    }
}

/**
 * WebSocket 用的連線：定時 ping，讓伺服器與中間的設備知道連線還在
 */
internal fun okHttpClient(): OkHttpClient = OkHttpClient.Builder()
    .pingInterval(30, TimeUnit.SECONDS)
    .build()
