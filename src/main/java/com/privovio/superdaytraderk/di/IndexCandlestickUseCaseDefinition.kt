/*
 * Builds an IndexCandlestickUseCase for Koin from two AdditionalInformationRepository bindings
 * that are told apart only by their qualifiers.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndexCandlestickUseCaseDefinition: (Scope, ParametersHolder) -> IndexCandlestickUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IndexCandlestickUseCase {
        // Both arguments have the same type, so the compiler cannot catch a swap. The constructor
        // must receive the Index.CALCULATION repository first and the Index.CANDLESTICK repository
        // second.
        return IndexCandlestickUseCase(
            scope.get<AdditionalInformationRepository>(
                qualifier = AdditionalInformationQualifier.Index.CALCULATION
            ),
            scope.get<AdditionalInformationRepository>(
                qualifier = AdditionalInformationQualifier.Index.CANDLESTICK
            )
        )
    }
}
