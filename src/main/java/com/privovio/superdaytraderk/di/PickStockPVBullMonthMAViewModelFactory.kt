/*
 * Koin definition for PickStockPVBullMonthMAViewModel, built from the calling scope together with
 * the monthMA repository and three use cases.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.monthma.PickStockPVBullMonthMAViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullMonthMAViewModelFactory: Function2<Scope ,ParametersHolder, PickStockPVBullMonthMAViewModel> {
    /**
     * Each get() infers its requested type from the constructor parameter, and Koin throws when no
     * matching definition is visible.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullMonthMAViewModel =
        PickStockPVBullMonthMAViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            monthMARepository = scope.get()
        )
}
