package com.privovio.publicfeature.additionalinformation.common.comsumer

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * What a realtime subscription reports to its [Consumer].
 */
sealed class RealtimeAction

/** The connection failed; a [com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException] is retried. */
class OnError(val throwable: Throwable) : RealtimeAction()

/** A record of the subscribed type and target arrived. */
class OnInformation(val information: AdditionalInformation) : RealtimeAction()

/** The server accepted the subscription. */
object Subscribed : RealtimeAction()

/** The server refused the subscription. */
object SubscribeFailed : RealtimeAction()

/** The records shown so far are no longer valid (the subscription ended). */
object Clear : RealtimeAction()

/** The data source was reset or expired: start over from the server's records. */
object Reset : RealtimeAction()

/**
 * Handles the actions of one subscription.
 */
fun interface Consumer {
    operator fun invoke(action: RealtimeAction)
}
