/*
 * Creates the limit-down-once bearish view model for Koin from the tick, stock and trade-date use
 * cases and a LimitDownOnceRepository out of the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonce.LimitDownOnceRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonce.PickStockPVBearLimitDownOnceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBearLimitDownOnceViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearLimitDownOnceViewModel> {
    /**
     * The scope passed in decides which instances are returned, so the same definition yields view
     * models bound to whatever that scope holds; arguments stay positional in constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBearLimitDownOnceViewModel =
        PickStockPVBearLimitDownOnceViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<LimitDownOnceRepository>()
        )
}
