package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * Subscribes [listener] to the records of [key] whose field at [keyNamePath] equals [value]; with
 * no path every record of the type is subscribed.
 */
class SubscribeUseCase(private val repository: AdditionalInformationRepository) {
    operator fun invoke(
        listener: AdditionalInformationWebSocketListener,
        key: InformationKey,
        providerType: ProviderType = ProviderType.I_REALTIME_PROVIDER,
        keyNamePath: List<String>? = null,
        value: String? = null,
    ) {
        repository.subscribe(listener, key, providerType, keyNamePath, value)
    }

    /**
     * Ends a subscription made by [invoke]; the arguments must be the same.
     */
    fun unSubscribeInformationWebSocket(
        subListener: AdditionalInformationWebSocketListener,
        informationKey: InformationKey,
        providerType: ProviderType = ProviderType.I_REALTIME_PROVIDER,
        keyNamePath: List<String>? = null,
        keyValue: String? = null,
    ) {
        repository.unsubscribe(subListener, informationKey, providerType, keyNamePath, keyValue)
    }
}
