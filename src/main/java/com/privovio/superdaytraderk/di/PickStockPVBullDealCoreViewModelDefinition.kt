/*
 * Koin definition that creates PickStockPVBullDealCoreViewModel by pulling its four dependencies
 * out of the supplied scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.dealcore.PickStockPVBullDealCoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullDealCoreViewModelDefinition : Function2<Scope, ParametersHolder, PickStockPVBullDealCoreViewModel> {
    /**
     * Resolution happens on every invoke, so the view model receives whatever instances the
     * scope's bindings yield at that moment.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBullDealCoreViewModel =
        PickStockPVBullDealCoreViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
