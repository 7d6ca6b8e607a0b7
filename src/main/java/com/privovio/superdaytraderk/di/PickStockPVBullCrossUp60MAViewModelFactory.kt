/*
 * Builds PickStockPVBullCrossUp60MAViewModel inside a Koin scope, with the same three use cases
 * the sibling factories inject plus the crossUp60MA repository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup60ma.PickStockPVBullCrossUp60MAViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullCrossUp60MAViewModelFactory: Function2<Scope, ParametersHolder, PickStockPVBullCrossUp60MAViewModel> {
    /**
     * The expression body returns the constructed view model directly, and each call resolves the
     * dependencies again through the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PickStockPVBullCrossUp60MAViewModel =
        PickStockPVBullCrossUp60MAViewModel(
            instantTickUseCase = scope.get(),
            stockUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            crossUp60MARepository = scope.get()
        )
}
