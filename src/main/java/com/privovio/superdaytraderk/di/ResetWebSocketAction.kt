/*
 * Resets the additional-information web socket by building a new ResetWebSocketUseCase around the
 * given repository and running it at once.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketAction : (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        // A null repository skips the reset and returns without error.
        repository?.let { nonNullRepository ->
            val resetWebSocketUseCase = ResetWebSocketUseCase(nonNullRepository)
            resetWebSocketUseCase()
        }
    }
}
