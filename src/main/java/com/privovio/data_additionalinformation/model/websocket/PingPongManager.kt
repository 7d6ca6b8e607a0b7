package com.privovio.data_additionalinformation.model.websocket

import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer

/**
 * Keeps the link checked: every [intervalMillis] it asks for a ping, unless the last ping is still
 * unanswered; then the link counts as broken and [Listener.onPingPongFailed] is called once. Any
 * message received counts as an answer, the same as a pong.
 */
class PingPongManager(
    private val listener: Listener,
    private val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
) {
    interface Listener {
        fun isConnected(): Boolean
        fun needSendPing()
        fun onPingPongFailed(successCount: Int)
        fun onFailed(throwable: Throwable)
    }

    private var timer: Timer? = null

    @Volatile
    private var awaitingAnswer = false

    @Volatile
    private var successCount = 0

    @Synchronized
    fun start() {
        timer?.cancel()
        awaitingAnswer = false
        successCount = 0
        timer = timer(name = "PingPongManager", daemon = true, initialDelay = intervalMillis, period = intervalMillis) {
            tick(this)
        }
    }

    @Synchronized
    fun stop() {
        timer?.cancel()
        timer = null
        awaitingAnswer = false
    }

    fun onReceiveMessage() {
        awaitingAnswer = false
    }

    fun onReceivePong() {
        if (awaitingAnswer) {
            successCount++
        }
        awaitingAnswer = false
    }

    private fun tick(task: TimerTask) {
        try {
            if (!listener.isConnected()) return
            if (awaitingAnswer) {
                task.cancel()
                listener.onPingPongFailed(successCount)
            } else {
                awaitingAnswer = true
                listener.needSendPing()
            }
        } catch (throwable: Throwable) {
            listener.onFailed(throwable)
        }
    }

    companion object {
        const val DEFAULT_INTERVAL_MILLIS = 15_000L
    }
}
