/*
 * Creates the realtime bull limit-down-resume pick-stock view model; invoke pulls the tick, stock,
 * trade-date and pick-stock use cases out of the Koin scope and passes them by name.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitdownresume.PickStockRtBullLimitDownResumeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PickStockRtBullLimitDownResumeViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockRtBullLimitDownResumeViewModel> {
    /**
     * viewModelModule calls this with the definition's own scope and parameter holder; the holder
     * is never read, so no parameters are needed when requesting this view model.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PickStockRtBullLimitDownResumeViewModel {
        // Each get resolves on its own, and the first missing definition aborts construction
        // before the view model exists.
        return PickStockRtBullLimitDownResumeViewModel(
            instantTickUseCase = scope.get<DayTradeKTickUseCase>(),
            stockUseCase = scope.get<StockUseCase>(),
            tradeDateUseCase = scope.get<TradeDateUseCase>(),
            pickStockUseCase = scope.get<PickStockUseCase>()
        )
    }
}
