/*
 * Constructs PickStockPVBullDayTradeHotViewModel for Koin, resolving all four constructor
 * arguments from the scope it is invoked with.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.daytradehot.PickStockPVBullDayTradeHotViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullDayTradeHotViewModelDefinition : Function2<Scope, ParametersHolder, PickStockPVBullDayTradeHotViewModel> {
    /**
     * Argument types are inferred by position, so changing the view model's constructor changes
     * which bindings get requested here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBullDayTradeHotViewModel =
        PickStockPVBullDayTradeHotViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
