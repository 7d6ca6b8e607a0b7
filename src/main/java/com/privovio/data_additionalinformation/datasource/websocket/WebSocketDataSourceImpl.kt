/*
 * Manages one OkHttp WebSocket connection: connect adds a bearer token to the request and opens a
 * socket, and sends go straight to that socket when it is usable or into queues that are drained
 * once the socket opens. Every OkHttp callback passes through an inner listener that drops events
 * from any socket other than activeWebSocket, then updates the shared state flow, the ping/pong
 * manager and the failure counter before forwarding to dataWebSocketListener. Failures count up in
 * failedConnectCount: the first reconnects at once, the second to fourth reconnect after ten
 * seconds, and later ones are reported as final. Closes with codes 1000, 1001, 1003 or 1008 stay
 * closed, while any other close code reconnects.
 */
package com.privovio.data_additionalinformation.datasource.websocket

import android.util.Log
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.privovio.data_additionalinformation.model.websocket.PingPongManager
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.exception.WebSocketException
import com.privovio.domain_additionalinformation.exception.WebSocketFailureException
import com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.integration.model.IntegrationEnvironment
import java.net.SocketTimeoutException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * Implementation of [WebSocketDataSource]
 */
class WebSocketDataSourceImpl(
    private val request: Request,
    private val setting: Setting,
    private val webSocketFactory: WebSocket.Factory,
    private val dataWebSocketListener: WebSocketListener,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider
) : WebSocketDataSource, PingPongManager.Listener {

    /**
     * Delayed reconnects run in this scope; SupervisorJob keeps one failed child from cancelling
     * the scope, so later reconnects can still launch.
     */
    private val computeScope = CoroutineScope(dispatcherProvider.compute() + SupervisorJob())

    /**
     * Errors thrown inside a delayed reconnect coroutine end here and are only logged, and only in
     * debug builds.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (IntegrationEnvironment.isDebug()) {
            Log.e(SOURCE_TAG, "Something wrong", exception)
        }
    }

    /**
     * Starts CLOSED; connect proceeds from every state except CONNECTING and CONNECTED.
     */
    private val _state = MutableStateFlow(WebSocketState.CLOSED)
    private val _stateFlow = _state.asStateFlow()

    /**
     * safeWork compares each callback's socket with this field, so setting it to null in
     * disconnect, onClosed or onFailure makes all further callbacks from that socket be ignored.
     */
    internal var activeWebSocket: WebSocket? = null

    /**
     * Unbounded FIFO of messages not yet handed to a socket; onOpen drains it before
     * sendBytesQueue, and disconnect clears both.
     */
    internal val sendTextQueue: LinkedBlockingQueue<String> = LinkedBlockingQueue()

    internal val sendBytesQueue: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue()

    /**
     * Consecutive failures since the last successful open; onOpen resets it to 0 and reports
     * onReOpen when it was above 0.
     */
    internal val failedConnectCount = AtomicInteger(0)

    @Volatile
    private var reconnectJob: Job? = null

    /**
     * Asks for pings through needSendPing and reports missing replies through onPingPongFailed;
     * started in onOpen and stopped in onClosed and onFailure.
     */
    private val pingPongManager: PingPongManager = PingPongManager(listener = this)

    /**
     * A no-op while CONNECTING or CONNECTED, so repeated calls from sends and retries open at most
     * one socket at a time.
     */
    @Synchronized
    override fun connect() {
        val currentState = _state.value
        if (currentState != WebSocketState.CONNECTING &&
            currentState != WebSocketState.CONNECTED
        ) {
            // The token is read on every call, so each reconnect uses whatever access token
            // setting holds at that moment.
            val authHeader = setting.accessToken.createAuthorizationBearer()
            val newRequest = request.newBuilder()
                .addHeader(REQUEST_HEADER_AUTHORIZATION, authHeader)
                .build()
            // OkHttp may call the new socket's callbacks before newWebSocket returns; safeWork
            // waits for this lock, so they find the socket active and the state CONNECTING.
            activeWebSocket = webSocketFactory.newWebSocket(newRequest, DataSourceWebSocketListener())
            _state.value = WebSocketState.CONNECTING
            if (IntegrationEnvironment.isDebug()) {
                Log.d(SOURCE_TAG, "connect")
            }
        }
    }

    @Deprecated(
        message = "Replace with getStateFlow().value",
        replaceWith = ReplaceWith(expression = "getStateFlow().value")
    )
    override val state: WebSocketState get() = _state.value

    override val stateFlow: StateFlow<WebSocketState> get() = _stateFlow

    internal fun setState(newState: WebSocketState) {
        _state.value = newState
    }

    @Throws(InterruptedException::class)
    override fun send(textMessage: String): Boolean {
        return sendIfConnected(textMessage)
    }

    @Throws(InterruptedException::class)
    private fun sendIfConnected(message: String): Boolean {
        val currentWebState = _state.value
        // In a state that allows connecting, the message is queued first and connect is started,
        // so onOpen sends it once the socket is up.
        if (currentWebState.canConnect()) {
            sendTextQueue.put(message)
            connect()
            return false
        }
        val socket = activeWebSocket
        // With no socket, or while CONNECTING, the message waits in the queue instead of going to
        // a socket that is not open yet.
        val sendResult = if (socket != null && currentWebState != WebSocketState.CONNECTING) {
            // OkHttp's send returns false when the socket is closing or its outgoing buffer is
            // full; that false is returned to the caller and the message is not queued.
            socket.send(message).also { result ->
                if (IntegrationEnvironment.isDebug()) {
                    val log = "Send: (result=$result, text=$message)"
                    Log.d(SOURCE_TAG, log)
                }
            }
        } else {
            sendTextQueue.put(message)
            false
        }
        return sendResult
    }

    @Throws(InterruptedException::class)
    override fun send(byteMessage: ByteArray): Boolean {
        return sendIfConnected(byteMessage)
    }

    @Throws(InterruptedException::class)
    private fun sendIfConnected(message: ByteArray): Boolean {
        val currentWebState = _state.value
        if (currentWebState.canConnect()) {
            sendBytesQueue.put(message)
            connect()
            return false
        }
        val socket = activeWebSocket
        val sendResult = if (socket != null && currentWebState != WebSocketState.CONNECTING) {
            val byteString = message.copyOf().toByteString()
            socket.send(byteString).also { result ->
                if (IntegrationEnvironment.isDebug()) {
                    // The payload is decoded as UTF-8 only for the log line, so binary data may
                    // show as garbled text.
                    val log = "Send: (result=$result, bytes=${String(message, Charsets.UTF_8)})"
                    Log.d(SOURCE_TAG, log)
                }
            }
        } else {
            sendBytesQueue.put(message)
            false
        }
        return sendResult
    }

    /**
     * Not synchronized. Cancels a pending delayed reconnect, then nulls activeWebSocket before
     * closing, so the socket's later onClosing and onClosed callbacks are dropped by safeWork and
     * cannot start an automatic reconnect. Queued unsent messages are discarded. Without an active
     * socket, only the job is cancelled and the state stays as it is.
     */
    override fun disconnect() {
        reconnectJob?.cancel()
        val socket = activeWebSocket
        if (socket != null) {
            activeWebSocket = null
            _state.value = WebSocketState.CLOSED
            sendTextQueue.clear()
            sendBytesQueue.clear()
            val isSuccess = socket.close(1000, "")
            if (IntegrationEnvironment.isDebug()) {
                Log.d(SOURCE_TAG, "Disconnect: (result=$isSuccess)")
            }
        }
    }

    /**
     * Runs only for the active socket, once the close handshake ends; the reconnect below leaves
     * failedConnectCount unchanged.
     */
    internal fun onClosed(code: Int, reason: String?) {
        _state.value = WebSocketState.CLOSED
        activeWebSocket = null
        pingPongManager.stop()
        if (IntegrationEnvironment.isDebug()) {
            val logTxt = "onClosed: (code=$code, reason=$reason)"
            Log.d(LISTENER_TAG, logTxt)
        }
        dataWebSocketListener.onClosed()

        // 以下 code 關閉時不自動重新連線，其餘 code 會嘗試重新連線
        val needReopenCollectCodes = listOf(
            1000,
            1001,
            1003,
            1008
        )
        // Example: code 1000 is in the list, so the connection stays CLOSED; code 1011 is not, so
        // connect opens a new socket at once.
        val needAutoReconnect = !needReopenCollectCodes.contains(code)
        if (needAutoReconnect) {
            connect()
        }
    }

    /**
     * Replies to the peer's close with the same code and reason to finish the handshake; onClosed
     * follows for this socket.
     */
    internal fun onClosing(code: Int, reason: String) {
        _state.value = WebSocketState.CLOSING
        activeWebSocket?.close(code, reason)
        if (IntegrationEnvironment.isDebug()) {
            val msg = "onClosing: (code=$code, reason=$reason)"
            Log.d(LISTENER_TAG, msg)
        }
    }

    /**
     * Example trace: failure 1 gives retryTimes 0 and reconnects at once; failures 2 to 4 give
     * retryTimes 1 to 3 and reconnect after 10 seconds; failure 5 gives WebSocketFailureException
     * with 4, and nothing reconnects until something calls connect again.
     */
    internal fun onFailure(throwable: Throwable, response: Response?) {
        _state.value = WebSocketState.CLOSED
        activeWebSocket = null
        pingPongManager.stop()

        val currentFailedCount = failedConnectCount.incrementAndGet()
        if (IntegrationEnvironment.isDebug()) {
            val msg = "onFailure: (throwable=$throwable, response=$response)"
            Log.d(LISTENER_TAG, msg)
        }
        val retryTimes = currentFailedCount - 1
        when {
            currentFailedCount == RECONNECT_COUNT_RANGE.first -> {
                dataWebSocketListener.onFailed(WebSocketRetryFailedException(retryTimes, throwable))
                connect()
            }
            currentFailedCount in RECONNECT_COUNT_RANGE -> {
                dataWebSocketListener.onFailed(WebSocketRetryFailedException(retryTimes, throwable))
                // Stored so disconnect can cancel it; if another path has already connected, the
                // connect after the delay does nothing.
                reconnectJob = computeScope.launch(exceptionHandler) {
                    delay(RECONNECT_DELAY_TIME_INTERVAL)
                    connect()
                }
            }
            else -> {
                dataWebSocketListener.onFailed(WebSocketFailureException(retryTimes, throwable))
            }
        }
    }

    internal fun onMessage(text: String) {
        // Any text message counts as a sign of life for the ping/pong check, like a pong.
        pingPongManager.onReceiveMessage()
        if (IntegrationEnvironment.isDebug()) {
            val resultText = "onMessage: (text=$text)"
            Log.d(LISTENER_TAG, resultText)
        }
        dataWebSocketListener.onMessage(text)
    }

    internal fun onMessage(bytes: ByteString) {
        // A binary message equal to PONG_BYTE_STRING is taken as the reply to needSendPing and is
        // not forwarded; matching is by content.
        if (bytes == PONG_BYTE_STRING) {
            if (IntegrationEnvironment.isDebug()) {
                val msg = "Receive Pong"
                Log.d(PING_PONG_TAG, msg)
            }
            pingPongManager.onReceivePong()
        } else {
            if (IntegrationEnvironment.isDebug()) {
                val msg = "onMessage: (bytes=${bytes.utf8()})"
                Log.d(LISTENER_TAG, msg)
            }
            dataWebSocketListener.onMessage(bytes.toByteArray())
        }
    }

    /**
     * State becomes CONNECTED before the queues drain, so a send from another thread during the
     * drain goes directly and can overtake queued messages.
     */
    internal fun onOpen(response: Response) {
        _state.value = WebSocketState.CONNECTED
        pingPongManager.start()
        val oldFailedCount = failedConnectCount.get()
        failedConnectCount.set(0)
        if (IntegrationEnvironment.isDebug()) {
            val logTxt = "onOpen: (response=$response)"
            Log.d(LISTENER_TAG, logTxt)
        }
        // Sending the data that was not sent due to websocket connection error.
        while (!sendTextQueue.isEmpty()) {
            // poll can return null if another thread emptied the queue after isEmpty; continue
            // then re-checks the loop condition.
            val message = sendTextQueue.poll() ?: continue
            // The result is only logged; a message refused here is not put back in the queue.
            val result = activeWebSocket?.send(message) ?: false
            if (IntegrationEnvironment.isDebug()) {
                val logTxt = "onOpen Send: (result=$result, text=$message)"
                Log.d(LISTENER_TAG, logTxt)
            }
        }
        // Sending the data that was not sent due to websocket connection error.
        while (!sendBytesQueue.isEmpty()) {
            val message = sendBytesQueue.poll() ?: continue
            val byteString = message.copyOf().toByteString()
            val result = activeWebSocket?.send(byteString) ?: false
            if (IntegrationEnvironment.isDebug()) {
                val logTxt = "onOpen Send: (result=$result, bytes=${String(message, Charsets.UTF_8)})"
                Log.d(LISTENER_TAG, logTxt)
            }
        }
        // Compared against the count read before the reset, so onReOpen fires only after at least
        // one failure.
        if (oldFailedCount > 0) {
            dataWebSocketListener.onReOpen()
        }
    }

    override fun isConnected(): Boolean = _state.value == WebSocketState.CONNECTED

    /**
     * 發送PING 給Server
     */
    override fun needSendPing() {
        if (IntegrationEnvironment.isDebug()) {
            val logTxt = "Send Ping"
            Log.d(PING_PONG_TAG, logTxt)
        }
        activeWebSocket?.send(PING_BYTE_STRING)
    }

    /**
     * Fails the socket through OkHttp's RealWebSocket, which delivers onFailure for it and so goes
     * through the same state change and retry counting as a network failure. A socket of any other
     * type is left untouched.
     */
    override fun onPingPongFailed(successCount: Int) {
        if (IntegrationEnvironment.isDebug()) {
            val logTxt = "PingPong failed. (successCount=$successCount)"
            Log.d(PING_PONG_TAG, logTxt)
        }
        (activeWebSocket as? RealWebSocket)?.failWebSocket(
            e = SocketTimeoutException(
                "sent ping but didn't receive pong or message (after $successCount successful ping/pongs)"
            ),
            response = null
        )
    }

    /**
     * Errors from the ping/pong flow itself are forwarded wrapped in WebSocketException and change
     * neither the state nor the failure count.
     */
    override fun onFailed(throwable: Throwable) {
        if (IntegrationEnvironment.isDebug()) {
            Log.d(PING_PONG_TAG, "PingPong flow something wrong: (throwable=$throwable)")
        }
        dataWebSocketListener.onFailed(WebSocketException(throwable))
    }

    /**
     * Socket Listener
     */
    private inner class DataSourceWebSocketListener : okhttp3.WebSocketListener() {

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            safeWork(webSocket) {
                this@WebSocketDataSourceImpl.onClosed(code, reason)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            safeWork(webSocket) {
                this@WebSocketDataSourceImpl.onClosing(code, reason)
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            safeWork(webSocket) {
                this@WebSocketDataSourceImpl.onFailure(t, response)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            safeWork(webSocket) {
                this@WebSocketDataSourceImpl.onMessage(text)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            safeWork(webSocket) {
                this@WebSocketDataSourceImpl.onMessage(bytes)
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            safeWork(webSocket) {
                this@WebSocketDataSourceImpl.onOpen(response)
            }
        }

        // Events from a socket that is no longer the active one are ignored.
        private inline fun safeWork(webSocket: WebSocket, block: () -> Unit) {
            // Holds the same lock as connect, so the check waits until connect has stored the new
            // socket and set CONNECTING; the block itself runs after the lock is released.
            if (synchronized(this@WebSocketDataSourceImpl) { webSocket == this@WebSocketDataSourceImpl.activeWebSocket }) {
                block()
            }
        }
    }

    companion object {
        private const val SOURCE_TAG = "附加資訊WSDataSource"
        private const val LISTENER_TAG = "附加資訊WSListener"
        private const val PING_PONG_TAG = "附加資訊PING_PONG"

        private const val REQUEST_HEADER_AUTHORIZATION = "Authorization"

        // 每十秒嘗試連線一次
        private val RECONNECT_DELAY_TIME_INTERVAL = TimeUnit.SECONDS.toMillis(10)

        // 失敗嘗試試幾次
        internal val RECONNECT_COUNT_RANGE = 1..4

        private val PING_BYTE_STRING = byteArrayOf(9).toByteString()
        private val PONG_BYTE_STRING = byteArrayOf(10).toByteString()

        /**
         * Builds a new WebSocketDataSourceImpl from the given arguments on each call, so no state
         * is shared between the data sources it creates.
         */
        val DEFAULT_FACTORY: WebSocketDataSource.Factory = object : WebSocketDataSource.Factory {
            override fun newDataSource(
                request: Request,
                setting: Setting,
                webSocketFactory: WebSocket.Factory,
                listener: WebSocketListener,
                dispatcherProvider: DispatcherProvider
            ): WebSocketDataSource {
                return WebSocketDataSourceImpl(
                    request = request,
                    setting = setting,
                    webSocketFactory = webSocketFactory,
                    dataWebSocketListener = listener,
                    dispatcherProvider = dispatcherProvider
                )
            }
        }
    }
}
