/*
 * Supplies a Koin definition for PickStockPVBullBollingerStrongViewModel. On each invocation it
 * resolves three use cases and the bollingerStrong repository from the calling scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bollingerstrong.PickStockPVBullBollingerStrongViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullBollingerStrongViewModelFactory: Function2<Scope, ParametersHolder, PickStockPVBullBollingerStrongViewModel> {
    /**
     * Arguments are evaluated top to bottom, so dependencies resolve in that order, and a missing
     * one makes Koin throw before construction.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullBollingerStrongViewModel =
        PickStockPVBullBollingerStrongViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            bollingerStrongRepository = scope.get()
        )
}
