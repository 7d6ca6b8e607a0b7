/*
 * Wraps the passed AdditionalInformationRepository in a new ResetWebSocketUseCase and runs it
 * once; a null argument is a no-op, so callers need not check first.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketUseCaseAction2 :
    Function1<AdditionalInformationRepository?, Unit> {
    override fun invoke(it: AdditionalInformationRepository?) {
        it?.let {
            ResetWebSocketUseCase(it).invoke()
        }
    }

}
