package com.privovio.domain_additionalinformation.data.websocket

/**
 * State of the realtime WebSocket connection.
 */
enum class WebSocketState {
    CLOSED,
    CONNECTING,
    CONNECTED,
    CLOSING;

    /**
     * Only a closed connection may be opened again.
     */
    fun canConnect(): Boolean = this == CLOSED
}
