/*
 * Produces PickStockPVBullCrossUpMAViewModel for Koin, resolving the crossUpMA repository together
 * with the tick, stock and trade-date use cases from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossupma.PickStockPVBullCrossUpMAViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullCrossUpMAViewModelFactory: Function2<Scope, ParametersHolder, PickStockPVBullCrossUpMAViewModel> {
    /**
     * The signature matches Koin's definition type, Scope and ParametersHolder in and instance
     * out, so the object itself can be registered as the definition.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullCrossUpMAViewModel =
        PickStockPVBullCrossUpMAViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            crossUpMARepository = scope.get()
        )
}
