/*
 * Builds PickStockPVBullVolumeBangViewModel on demand from a Koin scope, resolving the volumeBang
 * repository and the three common use cases.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.volumebang.PickStockPVBullVolumeBangViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullVolumeBangViewModelFactory : Function2<Scope, ParametersHolder, PickStockPVBullVolumeBangViewModel> {
    /**
     * Resolution runs top to bottom on every call, and a failed lookup throws out of invoke before
     * the view model is created.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullVolumeBangViewModel =
        PickStockPVBullVolumeBangViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            volumeBangRepository = scope.get()
        )
}
