/*
 * Callable that resets the websocket of a given AdditionalInformationRepository through a new
 * ResetWebSocketUseCase. It does nothing when the repository is null.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketUseCaseAction :
    Function1<AdditionalInformationRepository?, Unit> {
    override fun invoke(it: AdditionalInformationRepository?) {
        it?.let {
            ResetWebSocketUseCase(it).invoke()
        }
    }

}
