/*
 * Forwards an unsubscribe to the repository; its defaults match those of SubscribeUseCase.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * Ends a subscription made by [SubscribeUseCase]; the arguments must be the same.
 */
class UnsubscribeUseCase(private val repository: AdditionalInformationRepository) {
    /**
     * A whole-type subscription made with SubscribeUseCase's defaults is ended by passing only the
     * same listener and key, since provider, path and value default the same way.
     */
    operator fun invoke(
        listener: AdditionalInformationWebSocketListener,
        key: InformationKey,
        providerType: ProviderType = ProviderType.I_REALTIME_PROVIDER,
        keyNamePath: List<String>? = null,
        value: String? = null,
    ) {
        repository.unsubscribe(listener, key, providerType, keyNamePath, value)
    }
}
