package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationAllListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Subscribes a whole type, then fetches every record of it and hands them to
 * [AdditionalInformationAllListener.onLatest], so the listener starts from the full state and
 * follows the pushes after it. Unsubscribe with the same listener through [UnsubscribeUseCase].
 */
class GetAllAfterSubscribeAllUseCase(
    private val subscribeUseCase: SubscribeUseCase,
    private val getAllUseCase: GetAllUseCase,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    operator fun invoke(
        informationWebSocketListener: AdditionalInformationAllListener,
        key: InformationKey,
        providerType: ProviderType = ProviderType.I_REALTIME_PROVIDER,
        getAllCacheStrategy: CacheStrategy? = null,
    ) {
        subscribeUseCase(listener = informationWebSocketListener, key = key, providerType = providerType)
        scope.launch {
            getAllUseCase(informationKey = key, getAllCacheStrategy = getAllCacheStrategy)
                .onSuccess { informationWebSocketListener.onLatest(it) }
                .onFailure { informationWebSocketListener.onError(it) }
        }
    }
}
