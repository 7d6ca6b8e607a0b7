/*
 * Supplies Koin with a factory that creates a ChanceStrategyViewModel from a
 * ChanceStrategyDataStore and an AppEventUseCase resolved in the calling scope.
 */
package com.privovio.superdaytraderk.di

import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.main.chance.strategy.ChanceStrategyViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arity 2 given to Lambda matches the two invoke parameters, Scope and ParametersHolder.
 */
class ChanceStrategyViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        ChanceStrategyViewModel(
            scope.get<ChanceStrategyDataStore>(),
            scope.get<AppEventUseCase>()
        )
}
