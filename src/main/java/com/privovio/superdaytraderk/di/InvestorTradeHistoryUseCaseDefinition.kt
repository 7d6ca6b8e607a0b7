/*
 * Assembles the investor trade history use case for Koin by wrapping a repository implementation
 * that draws on stock calculation data, wholesaler and retail stock ticks, and the expired-event
 * use case, all resolved from the scope by qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.investortrade.repository.InvestorTradeHistoryRepositoryImpl
import com.privovio.publicfeature.investortrade.usecase.InvestorTradeHistoryUseCase
import com.privovio.publicfeature.investortrade.usecase.InvestorTradeHistoryUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvestorTradeHistoryUseCaseDefinition : (Scope, ParametersHolder) -> InvestorTradeHistoryUseCase {
    override fun invoke(scope: Scope, h: ParametersHolder): InvestorTradeHistoryUseCase {
        // The lookups run in argument order, and if any qualifier has no matching definition, Koin
        // throws, so no use case is returned.
        return InvestorTradeHistoryUseCaseImpl(
            repository = InvestorTradeHistoryRepositoryImpl(
                stockCalculationRepository = scope.get(
                    stockCalculationQualifier
                ),
                wholesalerRetailStockTickRepository = scope.get(
                    wholesalerRetailStockTickQualifier
                ),
                dataSourceExpiredEventManageUseCase = scope.get(
                    usaDataSourceExpiredEventManage
                )
            )
        )
    }
}
