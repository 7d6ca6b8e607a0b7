/*
 * Constructs PickStockRtBearLimitUpResumeViewModel for Koin, looking up each of its four
 * constructor arguments in the scope that calls invoke.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitupresume.PickStockRtBearLimitUpResumeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockRtBearLimitUpResumeViewModelDefinition : Function2<Scope, ParametersHolder, PickStockRtBearLimitUpResumeViewModel> {
    /**
     * Types come from the constructor parameters, with one unqualified binding per argument.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockRtBearLimitUpResumeViewModel =
        PickStockRtBearLimitUpResumeViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
