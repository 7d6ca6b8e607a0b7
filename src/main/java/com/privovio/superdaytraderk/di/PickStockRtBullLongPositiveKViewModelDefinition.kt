/*
 * Creates the realtime bull long-positive-K pick-stock view model from the tick, stock, trade-date
 * and pick-stock use cases resolved in the Koin scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.longpositivek.PickStockRtBullLongPositiveKViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PickStockRtBullLongPositiveKViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockRtBullLongPositiveKViewModel> {
  /**
   * viewModelModule supplies the scope. The parameter holder is not read, so the view model is
   * created without runtime arguments and depends only on what the scope can resolve.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): PickStockRtBullLongPositiveKViewModel {
    return PickStockRtBullLongPositiveKViewModel(
            instantTickUseCase = scope.get<DayTradeKTickUseCase>(),
            stockUseCase = scope.get<StockUseCase>(),
            tradeDateUseCase = scope.get<TradeDateUseCase>(),
            pickStockUseCase = scope.get<PickStockUseCase>()
          )
  }
}
