/*
 * Builds TopTraderUseCase from the investor trade history use case and the stock-commodity use
 * case, both resolved by type from the Koin scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.investortrade.usecase.InvestorTradeHistoryUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.toptrader.TopTraderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopTraderUseCaseFactory :
    (Scope, ParametersHolder) -> TopTraderUseCase {
    /**
     * The arguments follow the constructor's order, trade history first and then commodity, and
     * the parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopTraderUseCase {
        return TopTraderUseCase(
            scope.get<InvestorTradeHistoryUseCase>(),
            scope.get<StockCommodityUseCase>()
        )
    }
}
