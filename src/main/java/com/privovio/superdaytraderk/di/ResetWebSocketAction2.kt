/*
 * Resets the additional-information web socket by wrapping the repository in a fresh
 * ResetWebSocketUseCase on each call.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketAction2 : (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        // When the repository is null, the use case is never built and nothing happens.
        repository?.let { nonNullRepository ->
            val resetWebSocketUseCase = ResetWebSocketUseCase(nonNullRepository)
            resetWebSocketUseCase()
        }
    }
}
