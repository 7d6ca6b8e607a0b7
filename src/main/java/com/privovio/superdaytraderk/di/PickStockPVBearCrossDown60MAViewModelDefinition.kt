/*
 * Provides the Koin definition for the cross-down-60MA bearish view model, fetching its four
 * constructor dependencies from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown60ma.CrossDown60MARepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown60ma.PickStockPVBearCrossDown60MAViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared as an object, so one instance serves every resolution; it only reads from the scope it
 * receives and keeps nothing between calls.
 */
internal object PickStockPVBearCrossDown60MAViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearCrossDown60MAViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBearCrossDown60MAViewModel {
        // Argument order mirrors the constructor's.
        return PickStockPVBearCrossDown60MAViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<CrossDown60MARepository>()
        )
    }
}
