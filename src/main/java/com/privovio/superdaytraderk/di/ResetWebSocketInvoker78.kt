/*
 * Resets the web socket of the repository it is given by invoking ResetWebSocketUseCase.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetWebSocketInvoker78 : (
    AdditionalInformationRepository?
) -> Unit {

    override operator fun invoke(repository: AdditionalInformationRepository?) {
        // With a null repository nothing happens. Otherwise one new use case is built and invoked.
        repository?.let {
            ResetWebSocketUseCase(it).invoke()
        }
    }
}
