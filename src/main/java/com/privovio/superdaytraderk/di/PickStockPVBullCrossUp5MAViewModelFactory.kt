/*
 * Koin definition for PickStockPVBullCrossUp5MAViewModel that fetches the shared tick, stock and
 * trade-date use cases plus the crossUp5MA repository from the given scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup5ma.PickStockPVBullCrossUp5MAViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullCrossUp5MAViewModelFactory: Function2<Scope, ParametersHolder, PickStockPVBullCrossUp5MAViewModel> {
    /**
     * The type argument for each get() is inferred from the named parameter, so changing a
     * parameter type changes what gets resolved.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullCrossUp5MAViewModel =
        PickStockPVBullCrossUp5MAViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            crossUp5MARepository = scope.get()
        )
}
