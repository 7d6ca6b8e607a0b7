/*
 * Creates the realtime bear-weak pick-stock view model, resolving its four collaborators from the
 * Koin scope that viewModelModule passes in: the tick, stock and trade-date use cases and the
 * chance repository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weak.PickStockRtBearWeakViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PickStockRtBearWeakViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockRtBearWeakViewModel> {
    /**
     * params is ignored, so callers need not pass any injection parameters; each get call fails
     * creation if its type has no definition in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PickStockRtBearWeakViewModel {
        return PickStockRtBearWeakViewModel(
            instantTickUseCase = scope.get<DayTradeKTickUseCase>(),
            stockUseCase = scope.get<StockUseCase>(),
            tradeDateUseCase = scope.get<TradeDateUseCase>(),
            chanceRepository = scope.get<ChanceRepository>()
        )
    }
}
