/*
 * Runs a web socket reset through a new ResetWebSocketUseCase built for the passed repository on
 * every call.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketAction3 : (AdditionalInformationRepository?) -> Unit {
    override fun invoke(repository: AdditionalInformationRepository?) {
        // A null repository makes this call a no-op instead of throwing.
        repository?.let { nonNullRepository ->
            val resetWebSocketUseCase = ResetWebSocketUseCase(nonNullRepository)
            resetWebSocketUseCase()
        }
    }
}
