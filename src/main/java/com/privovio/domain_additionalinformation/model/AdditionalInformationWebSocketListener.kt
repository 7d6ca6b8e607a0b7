package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * Receives what one subscription gets from the server.
 */
interface AdditionalInformationWebSocketListener {
    /** The server accepted the subscription. */
    fun onSubscribed()

    /** The server refused the subscription. */
    fun onSubscribeFailed()

    /** A record of the subscribed type and target was pushed. */
    fun onInformation(information: AdditionalInformation)

    /** The connection failed; see the exception types for whether it is retried. */
    fun onError(throwable: Throwable)
}

/**
 * A listener of a whole type that is also given the records fetched when it (re)subscribes, so
 * the records it missed while not connected are filled in.
 */
interface AdditionalInformationAllListener : AdditionalInformationWebSocketListener {
    fun onLatest(data: List<AdditionalInformation>)
}
