/*
 * Creates the realtime bull strong pick-stock view model. Like the bear-weak definition, it takes
 * a chance repository rather than the pick-stock use case, along with the tick, stock and
 * trade-date use cases.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strong.PickStockRtBullStrongViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PickStockRtBullStrongViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockRtBullStrongViewModel> {
  /**
   * The parameter holder is not read, so requesting this view model needs no injection parameters.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): PickStockRtBullStrongViewModel {
    return PickStockRtBullStrongViewModel(
            instantTickUseCase = scope.get<DayTradeKTickUseCase>(),
            stockUseCase = scope.get<StockUseCase>(),
            tradeDateUseCase = scope.get<TradeDateUseCase>(),
            chanceRepository = scope.get<ChanceRepository>()
          )
  }
}
