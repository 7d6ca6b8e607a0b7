package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * Drops every subscription of the repository and closes its WebSocket, e.g. when the scope
 * holding the repository is closed.
 */
class ResetWebSocketUseCase(private val repository: AdditionalInformationRepository) {
    operator fun invoke() {
        repository.resetWebSocket()
    }
}
