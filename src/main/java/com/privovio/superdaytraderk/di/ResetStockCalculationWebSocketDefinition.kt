/*
 * Close callback for the stock-calculation repository: a non-null repository is reset once through
 * ResetWebSocketUseCase, and a null one does nothing.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal object ResetStockCalculationWebSocketDefinition : Function1<AdditionalInformationRepository?, Unit> {
    override fun invoke(repository: AdditionalInformationRepository?) {
        repository?.let {
            ResetWebSocketUseCase(repository).invoke()
        }
    }
}
