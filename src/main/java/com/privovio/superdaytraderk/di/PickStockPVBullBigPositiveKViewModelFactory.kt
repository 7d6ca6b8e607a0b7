/*
 * Builds PickStockPVBullBigPositiveKViewModel from a Koin scope, using the function shape Koin
 * takes as a definition: a scope and parameters go in, and a new view model comes out.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigpositivek.PickStockPVBullBigPositiveKViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullBigPositiveKViewModelFactory: Function2<Scope, ParametersHolder, PickStockPVBullBigPositiveKViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullBigPositiveKViewModel {
        // Each get() resolves by the declared type of its constructor parameter, and Koin throws
        // if the scope has no definition for that type.
        return PickStockPVBullBigPositiveKViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            bigPositiveKRepository = scope.get()
        )
    }
}
