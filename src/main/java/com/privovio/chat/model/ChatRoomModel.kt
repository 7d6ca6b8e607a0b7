/*
 * All incoming messages, whether replayed from the database or live from the socket, pass through
 * one unbounded channel. A single coroutine drains that channel, so processOnMessage handles them
 * one at a time. sendMessage records each outgoing message locally before handing it to the
 * sending socket. disconnect closes both sockets, the channel and the scope.
 */
package com.privovio.chat.model

import com.google.gson.Gson
import com.privovio.backend2.chat.service.api.variable.Role
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.localdb.ChatRoomDatabase
import com.privovio.chat.model.localdb.unsend.SendEntity
import com.privovio.chat.model.sharedPref.ChatSharedPreferences
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.model.variable.UserUpdateInfo
import com.privovio.chat.model.variable.WebSocketState
import com.privovio.chat.model.web.IChatRoomWeb
import com.privovio.chat.model.web.realtime.BaseChatRoomWebSocket
import com.privovio.chat.model.web.realtime.IChatWebSocket
import com.privovio.chat.model.web.realtime.message.BaseReceive
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 一個聊天室：加入、收聽（[iChatRoomWebSocket]）與發言（[Param.iWebSocket]），保存目前的訊息並通知
 * [chatRoomModelListener]。收到的訊息依序由 [processOnMessage] 處理，已送達的訊息存在資料庫，下次進入時先顯示。
 *
 * @param knownUsers 看過的成員，訊息的發言者缺名字時用來補上
 * @param unknownUserName 沒看過的成員顯示的名字
 */
class ChatRoomModel(
    private val param: Param,
    private val iChatRoomWeb: IChatRoomWeb,
    private val iChatRoomWebSocket: BaseChatRoomWebSocket,
    internal val showMessageParser: ShowMessageParser,
    internal val knownUsers: ChatSharedPreferences,
    internal val unknownUserName: String
) {

    data class Param(
        val gson: Gson,
        val chatRoomId: Long,
        val iWebSocket: IChatWebSocket,
        val okHttpClient: OkHttpClient,
        val userUpdateInfo: UserUpdateInfo,
        val sharedPref: ChatSharedPreferences,
        val database: ChatRoomDatabase
    )

    interface ChatRoomModelListener {
        fun onStateChange(state: WebSocketState)

        /**
         * 目前全部的訊息，依時間排序，換日處有分隔
         */
        fun onMessage(showMessages: List<ChatMessage>)
    }

    /**
     * Called on the thread connect runs on and on the thread the socket reports closing; this
     * class does not switch to the main thread.
     */
    var chatRoomModelListener: ChatRoomModelListener? = null

    val chatRoomId: Long get() = param.chatRoomId

    internal val database: ChatRoomDatabase get() = param.database

    internal val gson: Gson get() = param.gson

    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * 訊息 id -> 訊息
     */
    internal val messageMap: MutableMap<Long, ChatMessage.ShowMessage> = ConcurrentHashMap()

    /** 目前最新與最舊的訊息 id */
    internal var latestMessageId: Long? = null
    internal var oldestMessageId: Long? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The channel is unbounded, so trySend from the socket callback fails only after the channel
     * is closed.
     */
    private val received = Channel<BaseReceive>(Channel.UNLIMITED)

    init {
        scope.launch {
            // This loop is the only consumer. It ends when the channel is closed and drained or
            // when the scope is cancelled.
            for (message in received) processOnMessage(message)
        }
    }

    /**
     * 加入聊天室、先顯示存著的訊息，再開始收聽
     */
    suspend fun connect(): Result<WebSocketState.Connected> = runCatching {
        val joined = iChatRoomWeb.join(chatRoomId, param.userUpdateInfo).getOrThrow()
        param.sharedPref.userId = joined.me.userId
        val connected = WebSocketState.Connected(joined.me, Role.getRoleByName(joined.role))
        // Listeners hear Connected before history loads. If a later step throws, connect still
        // returns a failure after that notification.
        chatRoomModelListener?.onStateChange(connected)
        // Rows the parser rejects are skipped. The rest are queued before the socket connects, so
        // they are handled before any live message.
        withContext(ioDispatcher) { database.chatDao().getMessages(chatRoomId) }
            .mapNotNull { showMessageParser.parse(it.json) }
            .forEach { received.send(it) }
        iChatRoomWebSocket.connect(
            client = param.okHttpClient,
            chatRoomId = chatRoomId,
            onMessage = { text -> showMessageParser.parse(text)?.let { received.trySend(it) } },
            onClosed = { reason -> chatRoomModelListener?.onStateChange(WebSocketState.Closed(reason)) }
        )
        connected
    }

    /**
     * 送出 [content]；伺服器帶回這則訊息時（以送出時的 state 對上）才從送出中移除
     */
    suspend fun sendMessage(content: Content): Boolean {
        // A random UUID tags this message so the server's echo can be matched to the stored
        // SendEntity.
        val state = UUID.randomUUID().toString()
        val text = param.gson.toJson(
            mapOf(
                "type" to content.typeName,
                "content" to param.gson.toJsonTree(content),
                "chatroomId" to chatRoomId,
                "state" to state
            )
        )
        // The row is stored before sending, so it exists even if send returns false or throws.
        withContext(ioDispatcher) { database.sendDao().insert(SendEntity(chatRoomId, state, text)) }
        return param.iWebSocket.send(param.okHttpClient, chatRoomId, text)
    }

    fun disconnect() {
        iChatRoomWebSocket.close()
        param.iWebSocket.close()
        // After this, late socket callbacks are silently dropped by trySend. Replaying stored
        // messages in a later connect would throw, and runCatching turns that into a failure.
        received.close()
        scope.cancel()
    }
}
