/*
 * Builds the cross-down-5MA bearish view model for Koin out of three shared use cases plus the
 * matching CrossDown5MARepository taken from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown5ma.CrossDown5MARepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown5ma.PickStockPVBearCrossDown5MAViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBearCrossDown5MAViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearCrossDown5MAViewModel> {
    /**
     * Koin calls this with the resolving scope as first argument; each scope.get lookup is by
     * reified type, so a missing or mistyped binding fails here, when the view model is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBearCrossDown5MAViewModel {
        return PickStockPVBearCrossDown5MAViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<CrossDown5MARepository>()
        )
    }
}
