/*
 * Creates a MainForceSellRepository for Koin from the scope's real-time web source, cache source
 * and Gson, mirroring the buy-side definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcesell.MainForceSellRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainForceSellRepositoryDefinition :
    (Scope, ParametersHolder) -> MainForceSellRepository {
    /**
     * A missing binding makes scope.get() throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainForceSellRepository(
        realTimeAfterMarketWeb = scope.get(),
        cacheSource = scope.get(),
        gson = scope.get()
    )
}
