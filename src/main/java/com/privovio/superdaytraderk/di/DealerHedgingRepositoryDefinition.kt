/*
 * Creates a DealerHedgingRepository for Koin from three scope-resolved dependencies: the real-time
 * web source, the cache source and Gson.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.dealerhedging.DealerHedgingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DealerHedgingRepositoryDefinition :
    (Scope, ParametersHolder) -> DealerHedgingRepository {
    /**
     * How often this runs depends on how the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DealerHedgingRepository(
        realTimeAfterMarketWeb = scope.get(),
        cacheSource = scope.get(),
        gson = scope.get()
    )
}
