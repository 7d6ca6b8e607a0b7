/*
 * Builds a FuturesCandlestickUseCase from two AdditionalInformationRepository instances, each
 * resolved from Koin by its own futures qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object AdditionalInformationModuleDefinition110 :
    Function2<Scope, ParametersHolder, FuturesCandlestickUseCase> {
    /**
     * Both values have the same type, so only the qualifier tells them apart: CALCULATION goes
     * first and CANDLESTICK second, matching the constructor's positions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FuturesCandlestickUseCase =
        FuturesCandlestickUseCase(
            scope.get<AdditionalInformationRepository>(AdditionalInformationQualifier.Futures.CALCULATION),
            scope.get<AdditionalInformationRepository>(AdditionalInformationQualifier.Futures.CANDLESTICK)
        )
}
