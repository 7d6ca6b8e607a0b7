/*
 * Resets the additional-information web socket with a ResetWebSocketUseCase that is created anew
 * for the given repository on each call.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketAction5 : (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        // A null repository ends the call quietly, with no reset.
        repository?.let { nonNullRepository ->
            val resetWebSocketUseCase = ResetWebSocketUseCase(nonNullRepository)
            resetWebSocketUseCase()
        }
    }
}
