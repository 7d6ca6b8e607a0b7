/*
 * Builds the shared strategy-edit view model for Koin, taking the strategy id from the caller's
 * first injection parameter and the data store and custom group use case from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChanceStrategyEditSharedViewModelDefinition :
    Function2<Scope, ParametersHolder, ChanceStrategyEditSharedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChanceStrategyEditSharedViewModel {
        // The caller must pass the Int id as parameter 0; elementAt fails when no parameter sits
        // at that index.
        return ChanceStrategyEditSharedViewModel(
            strategyId = params.elementAt(0, Int::class),
            chanceStrategyDataStore = scope.get<ChanceStrategyDataStore>(),
            customGroupUseCase = scope.get<CustomGroupUseCase>()
        )
    }
}
