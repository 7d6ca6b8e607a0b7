/*
 * Builds PickStockRtBearLimitDownOnOpenViewModel for Koin by resolving four constructor
 * dependencies from the invoking scope, each typed by its parameter position.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdownonopen.PickStockRtBearLimitDownOnOpenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockRtBearLimitDownOnOpenViewModelDefinition : Function2<Scope, ParametersHolder, PickStockRtBearLimitDownOnOpenViewModel> {
    /**
     * A missing binding for any of those types surfaces here as a Koin resolution exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockRtBearLimitDownOnOpenViewModel =
        PickStockRtBearLimitDownOnOpenViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
