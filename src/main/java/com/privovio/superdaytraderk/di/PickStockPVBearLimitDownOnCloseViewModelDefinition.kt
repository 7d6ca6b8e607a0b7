/*
 * Gives Koin a definition for the limit-down-on-close bearish view model, assembling it from
 * scope-resolved use cases and its repository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonclose.LimitDownOnCloseRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonclose.PickStockPVBearLimitDownOnCloseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBearLimitDownOnCloseViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearLimitDownOnCloseViewModel> {
    /**
     * Written as an expression body, invoke returns the newly constructed view model directly; the
     * four scope lookups run left to right as the constructor arguments are evaluated.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PickStockPVBearLimitDownOnCloseViewModel = PickStockPVBearLimitDownOnCloseViewModel(
        scope.get<DayTradeKTickUseCase>(),
        scope.get<StockUseCase>(),
        scope.get<TradeDateUseCase>(),
        scope.get<LimitDownOnCloseRepository>()
    )
}
