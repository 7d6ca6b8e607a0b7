/*
 * Creates PickStockPVBullStrong10ViewModel for Koin from four dependencies looked up in the given
 * scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong10.PickStockPVBullStrong10ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullStrong10ViewModelDefinition : Function2<Scope, ParametersHolder, PickStockPVBullStrong10ViewModel> {
    /**
     * No qualifiers are passed, so each argument comes from the default, unqualified binding of
     * its inferred type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBullStrong10ViewModel =
        PickStockPVBullStrong10ViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
