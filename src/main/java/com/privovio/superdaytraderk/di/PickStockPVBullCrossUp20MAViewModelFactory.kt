/*
 * Creates PickStockPVBullCrossUp20MAViewModel for Koin by pulling its four constructor
 * dependencies out of the scope that invokes this definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup20ma.PickStockPVBullCrossUp20MAViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object it holds no state, so every invoke call constructs a separate view model.
 */
internal object PickStockPVBullCrossUp20MAViewModelFactory: Function2<Scope , ParametersHolder, PickStockPVBullCrossUp20MAViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullCrossUp20MAViewModel =
        PickStockPVBullCrossUp20MAViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            crossUp20MARepository = scope.get()
        )
}
