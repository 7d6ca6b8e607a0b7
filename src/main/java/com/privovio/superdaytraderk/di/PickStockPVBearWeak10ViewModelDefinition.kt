/*
 * Builds the Weak10 bearish view model for Koin, looking up its three use cases and
 * Weak10Repository in the given scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10.Weak10Repository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak10.PickStockPVBearWeak10ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Function2 supertype lets this object stand in for a Koin definition lambda; invoke
 * constructs a new PickStockPVBearWeak10ViewModel on each call.
 */
internal object PickStockPVBearWeak10ViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearWeak10ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBearWeak10ViewModel {
        return PickStockPVBearWeak10ViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<Weak10Repository>()
        )
    }
}
