/*
 * Runs ResetWebSocketUseCase once on the given AdditionalInformationRepository, and skips it when
 * the repository is null.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object AdditionalInformationModuleDefinition116 :
    Function1<AdditionalInformationRepository?, Unit> {
    override fun invoke(it: AdditionalInformationRepository?) {
        if (it != null) {
            // Each call constructs a new use case around the repository.
            ResetWebSocketUseCase(it).invoke()
        }
    }
}
