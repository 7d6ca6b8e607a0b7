/*
 * Resets the WebSocket of a non-null AdditionalInformationRepository through
 * ResetWebSocketUseCase; a null repository is left alone.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object AdditionalInformationModuleDefinition118 :
    Function1<AdditionalInformationRepository?, Unit> {
    override fun invoke(it: AdditionalInformationRepository?) {
        if (it != null) {
            // The use case is created and invoked at once, and no reference to it is kept.
            ResetWebSocketUseCase(it).invoke()
        }
    }
}
