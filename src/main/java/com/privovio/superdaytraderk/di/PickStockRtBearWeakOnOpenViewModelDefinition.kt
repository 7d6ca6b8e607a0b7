/*
 * Supplies Koin with a factory for PickStockRtBearWeakOnOpenViewModel that resolves its four
 * constructor arguments from the invoking scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weakonopen.PickStockRtBearWeakOnOpenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockRtBearWeakOnOpenViewModelDefinition : Function2<Scope, ParametersHolder, PickStockRtBearWeakOnOpenViewModel> {
    /**
     * Each scope.get() is inferred from its parameter position, so reordering the constructor's
     * differently typed parameters needs no change here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockRtBearWeakOnOpenViewModel =
        PickStockRtBearWeakOnOpenViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
