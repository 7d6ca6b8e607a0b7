/*
 * Assembles the Taiwan minute-trade use case in two layers. First, a MinuteTradeUseCaseImpl is
 * built from stock-qualified price and average repositories. It is then wrapped by
 * TaiwanMinuteTradeUseCaseImpl together with an emerging-qualified dependency, and the wrapper is
 * what callers receive.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.minutetrade.repository.average.MinuteAverageRepositoryImpl
import com.privovio.publicfeature.minutetrade.repository.price.MinutePriceRepositoryImpl
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.minutetrade.TaiwanMinuteTradeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaiwanMinuteTradeUseCaseDefinition : (Scope, ParametersHolder) -> MinuteTradeUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MinuteTradeUseCase {
        val minutePriceRepository = MinutePriceRepositoryImpl(
            scope.get(qualifier = stockCalculationQualifier),
            scope.get(qualifier = candlestickChartStockCommodityQualifier),
            scope.get()
        )
        val minuteAverageRepository = MinuteAverageRepositoryImpl(
            scope.get(qualifier = stockCalculationQualifier),
            scope.get(qualifier = tickAveragePriceStockTickQualifier),
            scope.get()
        )
        // This inner use case is not returned directly; it is handed to the Taiwan wrapper below.
        val minuteTradeUseCase = MinuteTradeUseCaseImpl(
            minutePriceRepository,
            minuteAverageRepository
        )
        // The wrapper receives an unqualified dependency first, then the inner use case, then the
        // emerging-qualified one. Each get infers its type from the constructor parameter at that
        // position, so reordering arguments changes what Koin resolves.
        return TaiwanMinuteTradeUseCaseImpl(
            scope.get(),
            minuteTradeUseCase,
            scope.get(qualifier = emergingQualifier)
        )
    }
}
