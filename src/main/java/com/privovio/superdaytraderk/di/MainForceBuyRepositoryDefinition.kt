/*
 * Creates a MainForceBuyRepository for Koin; its real-time web source, cache source and Gson are
 * each looked up in the resolving scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcebuy.MainForceBuyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainForceBuyRepositoryDefinition :
    (Scope, ParametersHolder) -> MainForceBuyRepository {

    /**
     * Nothing from the parameters holder is used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainForceBuyRepository(
        realTimeAfterMarketWeb = scope.get(),
        cacheSource = scope.get(),
        gson = scope.get()
    )
}
