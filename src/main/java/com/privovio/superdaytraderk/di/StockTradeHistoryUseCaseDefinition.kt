/*
 * Koin definition that supplies the TradeHistoryUseCase for tw 上市股票. It builds
 * TradeHistoryRepositoryImpl from the stock calculation source, the stock tick source and the
 * expired-event use case. It hands that repository to TradeHistoryUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.tradehistory.repository.TradeHistoryRepository
import com.privovio.publicfeature.tradehistory.repository.TradeHistoryRepositoryImpl
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Trade history [TradeHistoryUseCase] for tw 上市股票
 */
internal object StockTradeHistoryUseCaseDefinition :
    Function2<Scope, ParametersHolder, TradeHistoryUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TradeHistoryUseCase {
        // The stock tick source uses stockTickQualifier, not the price-statistics tick qualifier
        // that the Taiwan price statistic definition uses.
        val tradeHistoryRepository: TradeHistoryRepository =
            TradeHistoryRepositoryImpl(
                stockCalculationRepository = scope.get(
                    qualifier = stockCalculationQualifier
                ),
                stockTickRepository = scope.get(
                    qualifier = stockTickQualifier
                ),
                dataSourceExpiredEventManageUseCase = scope.get()
            )
        // The second dependency is fetched with no qualifier, so it is the default binding of its
        // type, unlike the odd-lot variant.
        return TradeHistoryUseCaseImpl(tradeHistoryRepository, scope.get())
    }
}
