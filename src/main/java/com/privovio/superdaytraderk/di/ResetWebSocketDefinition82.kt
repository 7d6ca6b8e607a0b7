/*
 * Resets the web socket behind a repository. A null repository is skipped silently; otherwise a
 * new ResetWebSocketUseCase wraps it and is invoked once.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketDefinition82 : Function1<AdditionalInformationRepository?, Unit> {
    override fun invoke(repository: AdditionalInformationRepository?) {
        repository?.run {
            ResetWebSocketUseCase(this).invoke()
        }
    }
}
