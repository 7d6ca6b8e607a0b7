/*
 * Builds the US-stock minute-trade use case from two AdditionalInformationRepository instances
 * looked up by qualifier. They are combined into a UsaStockCandleStickUseCase, which is wrapped in
 * UsaMinuteTradeUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.usastockcandlestick.UsaStockCandleStickUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.minutetrade.usecase.UsaMinuteTradeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UsaMinuteTradeUseCaseDefinition : (Scope, ParametersHolder) -> MinuteTradeUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MinuteTradeUseCase {
        // The explicit type argument is needed because both lookups ask for the same type and
        // differ only by qualifier. calculationRepo is passed first to UsaStockCandleStickUseCase,
        // candleStickRepo second.
        val calculationRepo =
            scope.get<AdditionalInformationRepository>(qualifier = usaStockCalculationQualifier)
        val candleStickRepo =
            scope.get<AdditionalInformationRepository>(qualifier = usaStockCandleStickQualifier)
        val useCase = UsaStockCandleStickUseCase(
            calculationRepo,
            candleStickRepo
        )
        return UsaMinuteTradeUseCaseImpl(useCase)
    }
}
