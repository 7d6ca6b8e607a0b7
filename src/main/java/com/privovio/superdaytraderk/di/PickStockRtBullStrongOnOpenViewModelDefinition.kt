/*
 * Creates the realtime bull strong-on-open pick-stock view model, resolving its tick, stock,
 * trade-date and pick-stock use cases from the scope given by viewModelModule.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strongonopen.PickStockRtBullStrongOnOpenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PickStockRtBullStrongOnOpenViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockRtBullStrongOnOpenViewModel> {
    /**
     * params is unused; construction fails if any of the four types has no definition reachable
     * from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PickStockRtBullStrongOnOpenViewModel {
        return PickStockRtBullStrongOnOpenViewModel(
            instantTickUseCase = scope.get<DayTradeKTickUseCase>(),
            stockUseCase = scope.get<StockUseCase>(),
            tradeDateUseCase = scope.get<TradeDateUseCase>(),
            pickStockUseCase = scope.get<PickStockUseCase>(),
        )
    }
}
