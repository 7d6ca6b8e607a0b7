/*
 * Koin definition that assembles PickStockPVBullLimitUpOnCloseViewModel from the scope. It injects
 * the limitUpOnClose repository and the three use cases shared by the bull pick screens.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponclose.PickStockPVBullLimitUpOnCloseViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullLimitUpOnCloseViewModelFactory: Function2<Scope, ParametersHolder, PickStockPVBullLimitUpOnCloseViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PickStockPVBullLimitUpOnCloseViewModel {
        // All four dependencies come from the same scope passed in, so they follow that scope's
        // lifetime and bindings, and any one missing aborts construction.
        return PickStockPVBullLimitUpOnCloseViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            limitUpOnCloseRepository = scope.get()
        )
    }
}
