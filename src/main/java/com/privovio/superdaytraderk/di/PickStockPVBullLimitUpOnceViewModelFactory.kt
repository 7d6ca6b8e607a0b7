/*
 * Constructs PickStockPVBullLimitUpOnceViewModel for Koin, taking its tick, stock and trade-date
 * use cases and the limitUpOnce repository from the invoking scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponce.PickStockPVBullLimitUpOnceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullLimitUpOnceViewModelFactory: Function2<Scope, ParametersHolder, PickStockPVBullLimitUpOnceViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullLimitUpOnceViewModel {
        // Named arguments tie each resolved instance to its parameter, so the order here can
        // change without changing what is passed.
        return PickStockPVBullLimitUpOnceViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            limitUpOnceRepository = scope.get()
        )
    }
}
