/*
 * Resets the additional-information web socket by building a ResetWebSocketUseCase from the
 * repository and invoking it right away.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketAction4 : (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        // If the repository is null, no use case is created and nothing is reset.
        repository?.let { nonNullRepository ->
            val resetWebSocketUseCase = ResetWebSocketUseCase(nonNullRepository)
            resetWebSocketUseCase()
        }
    }
}
