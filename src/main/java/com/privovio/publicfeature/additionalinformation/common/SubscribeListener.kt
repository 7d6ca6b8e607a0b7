package com.privovio.publicfeature.additionalinformation.common

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.publicfeature.additionalinformation.common.comsumer.Consumer
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnError
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnInformation
import com.privovio.publicfeature.additionalinformation.common.comsumer.SubscribeFailed
import com.privovio.publicfeature.additionalinformation.common.comsumer.Subscribed
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The listener of one subscription of [clazz] records whose field at
 * [afterSubscribedConditionsField] is [commodityId]; it hands what arrives to [onAction] as
 * [com.privovio.publicfeature.additionalinformation.common.comsumer.RealtimeAction]s while
 * [scope] is active. The data source hands a listener only the records of its own subscription;
 * a record of another type is not handed on.
 */
class SubscribeListener(
    private val commodityId: String,
    private val clazz: KClass<out AdditionalInformation>,
    private val afterSubscribedConditionsField: List<String>,
    private val scope: CoroutineScope,
    private val onAction: Consumer,
) : AdditionalInformationWebSocketListener {

    override fun onSubscribed() {
        if (scope.isActive) onAction(Subscribed)
    }

    override fun onSubscribeFailed() {
        if (scope.isActive) onAction(SubscribeFailed)
    }

    override fun onInformation(information: AdditionalInformation) {
        if (scope.isActive && clazz.isInstance(information)) onAction(OnInformation(information))
    }

    override fun onError(throwable: Throwable) {
        if (scope.isActive) onAction(OnError(throwable))
    }

}
