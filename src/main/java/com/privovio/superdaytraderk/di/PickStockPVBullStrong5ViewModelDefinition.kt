/*
 * Koin factory for PickStockPVBullStrong5ViewModel, filling its four constructor parameters from
 * the scope passed to invoke.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong5.PickStockPVBullStrong5ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullStrong5ViewModelDefinition : Function2<Scope, ParametersHolder, PickStockPVBullStrong5ViewModel> {
    /**
     * Because the object implements Function2 of Scope and ParametersHolder, it fits Koin's
     * definition function type and can stand in for a lambda.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBullStrong5ViewModel =
        PickStockPVBullStrong5ViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
