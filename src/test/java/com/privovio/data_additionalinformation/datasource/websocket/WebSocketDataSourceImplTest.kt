/*
 * Checks that a message sent while no socket is open reaches the socket once it opens, even when
 * the socket's onOpen fires on another thread before the WebSocket.Factory call has returned. The
 * factory builds a RecordingSocket and starts onOpen on a second thread. It then holds back its
 * own return until that thread has finished or is blocked on the data source's monitor, which
 * forces the race to happen. The test then polls until the data source reports it is connected and
 * the socket has recorded the queued text.
 */
package com.privovio.data_additionalinformation.datasource.websocket

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import java.lang.management.ManagementFactory
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebSocketDataSourceImplTest {

    /** A socket that keeps what is sent on it. */
    private class RecordingSocket(private val request: Request) : WebSocket {
        /**
         * The list is thread-safe because onOpen's thread writes to it while the test thread polls
         * and reads it.
         */
        val sent: MutableList<String> = CopyOnWriteArrayList()
        override fun request(): Request = request
        override fun queueSize(): Long = 0
        /**
         * Each sent text is recorded, and the Boolean from add (true for a list) is reported back
         * as a successful send.
         */
        override fun send(text: String): Boolean = sent.add(text)
        override fun send(bytes: ByteString): Boolean = true
        override fun close(code: Int, reason: String?): Boolean = true
        override fun cancel() {}
    }

    /**
     * A listener that discards every callback, since this test only looks at the data source's
     * state and the socket's records.
     */
    private val ignoring = object : WebSocketListener {
        override fun onMessage(text: String) {}
        override fun onMessage(bytes: ByteArray) {}
        override fun onClosed() {}
        override fun onFailed(throwable: Throwable) {}
        override fun onReOpen() {}
    }

    @Test
    fun aSocketThatOpensBeforeNewWebSocketReturnsOpensTheDataSourceAndGetsTheQueuedMessage() {
        val setting = Setting(RuntimeEnvironment.getApplication(), appId = 0, domainUrlProvider = { "" })
        setting.accessToken = AccessToken("token")
        // The factory lambda refers to dataSource and socket before either is assigned, so both
        // are lateinit.
        lateinit var dataSource: WebSocketDataSourceImpl
        lateinit var socket: RecordingSocket
        // OkHttp calls onOpen on its own thread, which may be before newWebSocket has returned.
        // This factory returns only once onOpen is done or waits for the data source's lock.
        val factory = WebSocket.Factory { request, listener ->
            socket = RecordingSocket(request)
            val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(101).message("Switching Protocols").build()
            // This thread plays the part of OkHttp's reader thread, delivering onOpen with a 101
            // response.
            val opener = Thread { listener.onOpen(socket, response) }.apply { start() }
            val threads = ManagementFactory.getThreadMXBean()
            val deadline = System.currentTimeMillis() + 10_000
            // lockInfo is the monitor the opener thread is blocked or waiting on. The loop ends as
            // soon as that monitor is the data source itself, or as soon as the thread has ended.
            while (opener.isAlive && threads.getThreadInfo(opener.id)?.lockInfo?.identityHashCode != System.identityHashCode(dataSource)) {
                // check throws IllegalStateException once 10 s have passed, so a stuck handshake
                // fails the test instead of hanging it.
                check(System.currentTimeMillis() < deadline) { "onOpen neither ended nor waited for the data source" }
                Thread.sleep(1)
            }
            socket
        }
        // The factory never opens a connection, so nothing is dialled at this address.
        dataSource = WebSocketDataSourceImpl(Request.Builder().url("ws://127.0.0.1:9/ws").build(), setting, factory, ignoring)

        // Sent while no socket is open: queued, and sent by onOpen.
        dataSource.send("{\"Action\":\"Subscribe\"}")

        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 10 ms for up to 10 s until both conditions hold. The asserts below then
        // report whichever one is still false.
        while (!(dataSource.isConnected() && socket.sent.isNotEmpty()) && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue("the data source is open", dataSource.isConnected())
        assertEquals(listOf("{\"Action\":\"Subscribe\"}"), socket.sent)
        // Disconnects so the data source does not outlive the test.
        dataSource.disconnect()
    }
}
