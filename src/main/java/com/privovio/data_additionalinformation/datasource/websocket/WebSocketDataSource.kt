package com.privovio.data_additionalinformation.datasource.websocket

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import kotlin.ReplaceWith
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Request
import okhttp3.WebSocket

/**
 * A connection in the closed state can be reopened by calling connect again. Send failures are
 * reported through the Boolean result, and InterruptedException is the only declared exception.
 */
interface WebSocketDataSource {

    /**
     * Kotlin does not let overriding functions redeclare default values, so every implementation
     * of newDataSource inherits DefaultDispatcherProvider as the dispatcherProvider default, and
     * callers may omit it.
     */
    interface Factory {

        /**
         * Create new [WebSocketDataSource]
         *
         * @param webSocketFactory For create WebSocket connection
         * @param listener Listener of WebSocket.
         * @param dispatcherProvider For coroutine dispatcher. Default use DefaultDispatcherProvider
         */
        fun newDataSource(
            request: Request,
            setting: Setting,
            webSocketFactory: WebSocket.Factory,
            listener: WebSocketListener,
            dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider
        ): WebSocketDataSource
    }

    /**
     * Trigger WebSocket connection
     */
    fun connect()

    /**
     * Trigger WebSocket disconnection.
     */
    fun disconnect()

    /**
     * Get current state.
     *
     * If current state is closed, you can invoke [connect] to reestablish a new connection.
     */
    val stateFlow: StateFlow<WebSocketState>

    /**
     * A read of state gives only a single snapshot and never notifies of later changes, so code
     * that must react to transitions should collect stateFlow instead.
     */
    @Deprecated(
        message = "Replace with getStateFlow().value",
        replaceWith = ReplaceWith("getStateFlow().value")
    )
    val state: WebSocketState

    /**
     * Send a text (RFC 6455 opcode 1) message to the remote peer. [textMessage] must be a non-null string.
     *
     * This method accepts non-ASCII strings and will encode them as UTF-8 before sending. Do not
     * use this with binary data in strings; instead create [ByteArray] and use [send].
     *
     * @return If send message success, will return true.
     * @exception InterruptedException if the thread is interrupted. The interrupted status of the
     * thread will be cleared.
     */
    @Throws(InterruptedException::class)
    fun send(textMessage: String): Boolean

    /**
     * Send a binary (RFC 6455 opcode 2) message to the remote peer.
     *
     * @return If send message success, will return true.
     * @exception InterruptedException if the thread is interrupted. The interrupted status of the
     * thread will be cleared.
     */
    @Throws(InterruptedException::class)
    fun send(byteMessage: ByteArray): Boolean
}
