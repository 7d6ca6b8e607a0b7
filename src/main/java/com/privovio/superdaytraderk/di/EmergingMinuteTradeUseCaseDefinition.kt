/*
 * Builds the emerging-stock minute-trade use case from a Koin scope. A price repository and an
 * average repository, each made from scoped dependencies, are passed in that order to
 * MinuteTradeUseCaseImpl. Each call creates new repository and use-case objects.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.minutetrade.repository.average.EmergingMinuteAverageRepositoryImpl
import com.privovio.publicfeature.minutetrade.repository.price.EmergingMinutePriceRepositoryImpl
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmergingMinuteTradeUseCaseDefinition : (Scope, ParametersHolder) -> MinuteTradeUseCase {
    /**
     * Both repositories share the emerging calculation dependency. The unqualified gets are
     * resolved by constructor parameter type, and Koin throws if a definition is missing.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MinuteTradeUseCase = MinuteTradeUseCaseImpl(
        EmergingMinutePriceRepositoryImpl(
            scope.get(qualifier = emergingStockCalculationQualifier),
            scope.get(qualifier = candlestickChartEmergingStockCommodityQualifier),
            scope.get()
        ),
        EmergingMinuteAverageRepositoryImpl(
            scope.get(qualifier = emergingStockCalculationQualifier),
            scope.get(qualifier = tickAveragePriceEmergingStockTickQualifier),
            scope.get()
        )
    )
}
