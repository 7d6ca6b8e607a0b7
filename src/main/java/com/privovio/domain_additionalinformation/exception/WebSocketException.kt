package com.privovio.domain_additionalinformation.exception

/**
 * An error of the WebSocket link itself, e.g. in the ping/pong flow.
 */
open class WebSocketException(throwable: Throwable) : Exception(throwable)

/**
 * The connection failed and is being retried; [retryTimes] retries were made before this one.
 */
class WebSocketRetryFailedException(val retryTimes: Int, throwable: Throwable) :
    WebSocketException(throwable)

/**
 * The connection failed after [retryTimes] retries and is not retried any more.
 */
class WebSocketFailureException(val retryTimes: Int, throwable: Throwable) :
    WebSocketException(throwable)
