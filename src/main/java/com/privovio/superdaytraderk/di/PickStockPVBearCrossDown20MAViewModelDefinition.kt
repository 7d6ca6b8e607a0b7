/*
 * Creates the cross-down-20MA bearish view model for Koin, resolving its tick, stock and
 * trade-date use cases and its repository from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown20ma.CrossDown20MARepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown20ma.PickStockPVBearCrossDown20MAViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBearCrossDown20MAViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearCrossDown20MAViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBearCrossDown20MAViewModel {
        // Only the last argument differs from the other bearish definitions here; the first three
        // dependencies are the same use-case types, passed in the same order.
        return PickStockPVBearCrossDown20MAViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<CrossDown20MARepository>()
        )
    }
}
