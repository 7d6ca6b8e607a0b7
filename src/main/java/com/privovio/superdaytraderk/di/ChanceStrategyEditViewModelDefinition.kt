/*
 * Builds the strategy-edit view model for Koin. The strategy id comes from the caller's first
 * parameter, while the data store, trial-availability use case and app event use case are resolved
 * from the scope on each call.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChanceStrategyEditViewModelDefinition :
    Function2<Scope, ParametersHolder, ChanceStrategyEditViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChanceStrategyEditViewModel {
        // Parameter 0 must be an Int supplied by the caller; the other three dependencies come
        // from the scope, and creation fails if any has no registered definition.
        return ChanceStrategyEditViewModel(
            strategyId = params.elementAt(0, Int::class),
            chanceStrategyDataStore = scope.get<ChanceStrategyDataStore>(),
            trialAvailableUseCase = scope.get<TrialAvailableUseCase>(),
            appEventUseCase = scope.get<AppEventUseCase>()
        )
    }
}
