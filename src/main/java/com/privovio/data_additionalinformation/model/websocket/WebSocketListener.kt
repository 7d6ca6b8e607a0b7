package com.privovio.data_additionalinformation.model.websocket

/**
 * What a [com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSource]
 * reports to its owner.
 */
interface WebSocketListener {
    fun onMessage(text: String)

    fun onMessage(bytes: ByteArray)

    /** The connection was closed (by either side). */
    fun onClosed()

    fun onFailed(throwable: Throwable)

    /** The connection is open again after a failure. */
    fun onReOpen()
}
