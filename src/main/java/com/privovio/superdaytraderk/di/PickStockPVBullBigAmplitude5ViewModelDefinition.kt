/*
 * Supplies Koin with a factory that constructs PickStockPVBullBigAmplitude5ViewModel from
 * dependencies found in the calling scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigamplitude5.PickStockPVBullBigAmplitude5ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockPVBullBigAmplitude5ViewModelDefinition : Function2<Scope, ParametersHolder, PickStockPVBullBigAmplitude5ViewModel> {
    /**
     * Each scope.get() takes its type from the matching constructor parameter; a type with no Koin
     * binding makes resolution throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBullBigAmplitude5ViewModel =
        PickStockPVBullBigAmplitude5ViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
