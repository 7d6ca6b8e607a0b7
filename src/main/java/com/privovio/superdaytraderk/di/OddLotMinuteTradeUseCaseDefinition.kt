/*
 * Builds the odd-lot minute-trade use case with the same wiring as the emerging one but with the
 * sporadic-stock qualifiers. A price repository and an average repository are passed, in that
 * order, to MinuteTradeUseCaseImpl, and new objects are built on each call.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.minutetrade.repository.average.OddLotMinuteAverageRepositoryImpl
import com.privovio.publicfeature.minutetrade.repository.price.OddLotMinutePriceRepositoryImpl
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OddLotMinuteTradeUseCaseDefinition : (Scope, ParametersHolder) -> MinuteTradeUseCase {
    /**
     * The price repository takes the candlestick commodity source and the average repository takes
     * the tick average price source. Both share the sporadic calculation source, and each third
     * argument is resolved by its type alone.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MinuteTradeUseCase = MinuteTradeUseCaseImpl(
        OddLotMinutePriceRepositoryImpl(
            scope.get(qualifier = sporadicStockCalculationQualifier),
            scope.get(qualifier = candlestickChartSporadicStockCommodityQualifier),
            scope.get()
        ),
        OddLotMinuteAverageRepositoryImpl(
            scope.get(qualifier = sporadicStockCalculationQualifier),
            scope.get(qualifier = tickAveragePriceSporadicStockTickQualifier),
            scope.get()
        )
    )
}
