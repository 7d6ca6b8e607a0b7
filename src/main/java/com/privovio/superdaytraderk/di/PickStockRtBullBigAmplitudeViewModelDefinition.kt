/*
 * Creates the realtime bull big-amplitude pick-stock view model from four scope-resolved
 * dependencies, using the pick-stock use case where the bear-weak and bull-strong definitions use
 * the chance repository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.bigamplitude.PickStockRtBullBigAmplitudeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * internal keeps this factory inside its module, which still lets viewModelModule in the same
 * package call it.
 */
internal object PickStockRtBullBigAmplitudeViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockRtBullBigAmplitudeViewModel> {
  /**
   * params is unused, so the view model takes no runtime arguments and depends only on what the
   * scope can resolve.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): PickStockRtBullBigAmplitudeViewModel {
    return PickStockRtBullBigAmplitudeViewModel(
            instantTickUseCase = scope.get<DayTradeKTickUseCase>(),
            stockUseCase = scope.get<StockUseCase>(),
            tradeDateUseCase = scope.get<TradeDateUseCase>(),
            pickStockUseCase = scope.get<PickStockUseCase>()
          )
  }
}
