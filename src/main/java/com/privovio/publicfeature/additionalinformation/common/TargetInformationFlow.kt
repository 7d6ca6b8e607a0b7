package com.privovio.publicfeature.additionalinformation.common

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Field path of the commodity key in the Taiwan market records.
 */
val COMM_KEY_PATH: List<String> = listOf("CommKey")

/**
 * The records of [kClass] for one [target]: first those the server keeps (the day so far), then
 * every record pushed for it. The subscription is made before the history is fetched, so nothing
 * falls between them; a consumer folds the records by their own identity (time, serial number).
 *
 * A failed history fetch or a connection failure that is no longer retried ends the flow with the
 * error; a retried failure is ignored.
 */
fun <T : AdditionalInformation> AdditionalInformationRepository.targetInformationFlow(
    kClass: KClass<T>,
    target: String,
    keyNamePath: List<String> = COMM_KEY_PATH,
    cacheStrategy: CacheStrategy? = null,
): Flow<T> = callbackFlow {
    val key = kClass.informationKey()
    val listener = object : AdditionalInformationWebSocketListener {
        override fun onSubscribed() {}

        override fun onSubscribeFailed() {}

        override fun onInformation(information: AdditionalInformation) {
            if (kClass.isInstance(information)) {
                @Suppress("UNCHECKED_CAST")
                trySend(information as T)
            }
        }

        override fun onError(throwable: Throwable) {
            if (throwable !is WebSocketRetryFailedException) {
                close(throwable)
            }
        }
    }
    SubscribeUseCase(this@targetInformationFlow).invoke(
        listener = listener,
        key = key,
        providerType = ProviderType.I_REALTIME_PROVIDER,
        keyNamePath = keyNamePath,
        value = target
    )
    launch {
        GetTargetUseCase(this@targetInformationFlow).invoke(
            informationKey = key,
            afterSubscribedConditionsField = keyNamePath,
            condition = target,
            cacheStrategy = cacheStrategy
        ).onSuccess { history ->
            history.filterIsInstance(kClass.java).forEach { send(it) }
        }.onFailure { close(it) }
    }
    awaitClose {
        UnsubscribeUseCase(this@targetInformationFlow).invoke(
            listener = listener,
            key = key,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            keyNamePath = keyNamePath,
            value = target
        )
    }
}
