/*
 * Builds the Weak5 bearish view model for Koin, resolving three shared use cases and
 * Weak5Repository from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5.Weak5Repository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak5.PickStockPVBearWeak5ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBearWeak5ViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearWeak5ViewModel> {
    /**
     * An expression-bodied invoke; if any of the four types is not bound in the scope, the lookup
     * throws and no view model is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBearWeak5ViewModel =
        PickStockPVBearWeak5ViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<Weak5Repository>()
        )
}
