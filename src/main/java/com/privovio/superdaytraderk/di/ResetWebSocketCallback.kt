/*
 * Runs a websocket reset against a repository when one is supplied.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketCallback: (AdditionalInformationRepository?) -> Unit {

    override fun invoke(repository: AdditionalInformationRepository?) {
        // A null repository makes this a no-op. Otherwise a fresh ResetWebSocketUseCase wraps the
        // repository and is invoked once.
        repository?.let { ResetWebSocketUseCase(it).invoke() }
    }
}
