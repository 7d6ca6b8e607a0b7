/*
 * Wires the big-negative-K bearish pick-stock view model for Koin from three use cases and a
 * repository fetched out of the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek.BigNegativeKRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bignegativek.PickStockPVBearBigNegativeKViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBearBigNegativeKViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearBigNegativeKViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBearBigNegativeKViewModel {
        // The four gets are positional and must stay in the constructor's parameter order; Koin
        // throws at resolution time if any of these types has no definition in the scope.
        return PickStockPVBearBigNegativeKViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<BigNegativeKRepository>()
        )
    }
}
