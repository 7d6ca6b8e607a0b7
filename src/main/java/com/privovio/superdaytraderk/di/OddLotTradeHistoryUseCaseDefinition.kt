/*
 * Koin definition that supplies the TradeHistoryUseCase for tw 零股股票. It builds
 * OddLotTradeHistoryRepositoryImpl from qualified sporadic calculation and tick sources plus the
 * expired-event use case. It then passes that repository and a second dependency, resolved under
 * oddLotQualifier, to TradeHistoryUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.tradehistory.repository.OddLotTradeHistoryRepositoryImpl
import com.privovio.publicfeature.tradehistory.repository.TradeHistoryRepository
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Trade history [TradeHistoryUseCase] for tw 零股股票
 */
internal object OddLotTradeHistoryUseCaseDefinition :
    Function2<Scope, ParametersHolder, TradeHistoryUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TradeHistoryUseCase {
        // Tick data here comes from sporadicStockTickQualifier rather than the price-statistics
        // sporadic tick qualifier.
        val oddLotTradeHistoryRepository: TradeHistoryRepository =
            OddLotTradeHistoryRepositoryImpl(
                sporadicStockCalculationRepository = scope.get(
                    qualifier = sporadicStockCalculationQualifier
                ),
                sporadicStockTickRepository = scope.get(
                    qualifier = sporadicStockTickQualifier
                ),
                dataSourceExpiredEventManageUseCase = scope.get()
            )
        // The second argument is resolved under oddLotQualifier, whereas the stock definition
        // resolves it without a qualifier. The two use cases can therefore receive different
        // instances of that dependency.
        return TradeHistoryUseCaseImpl(
            repository = oddLotTradeHistoryRepository,
            scope.get(qualifier = oddLotQualifier)
        )
    }
}
