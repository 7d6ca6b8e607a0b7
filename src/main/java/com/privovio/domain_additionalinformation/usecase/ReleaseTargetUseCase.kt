package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * Releases a target subscribed with [SubscribeUseCase] (and fetched with [GetTargetUseCase]): the
 * listener stops getting its records, and the server is told once no listener is left.
 */
class ReleaseTargetUseCase(private val repository: AdditionalInformationRepository) {

    /**
     * The subscription to release; the same values it was made with.
     */
    class Parameters(
        val informationKey: InformationKey,
        val provider: ProviderType,
        val conditionsField: List<String>,
        val condition: String,
        val listener: AdditionalInformationWebSocketListener,
    )

    operator fun invoke(parameters: Parameters) {
        repository.unsubscribe(
            parameters.listener,
            parameters.informationKey,
            parameters.provider,
            parameters.conditionsField,
            parameters.condition
        )
    }
}
