/*
 * Koin definition object producing PickStockRtBearLongNegativeKViewModel from four dependencies
 * resolved in the supplied scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.longnegativek.PickStockRtBearLongNegativeKViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockRtBearLongNegativeKViewModelDefinition : Function2<Scope, ParametersHolder, PickStockRtBearLongNegativeKViewModel> {
    /**
     * A new view model is built on each call; whether its dependencies are shared depends on how
     * each one is bound.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockRtBearLongNegativeKViewModel =
        PickStockRtBearLongNegativeKViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
