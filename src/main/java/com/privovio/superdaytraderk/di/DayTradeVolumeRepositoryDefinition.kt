/*
 * Creates a DayTradeVolumeRepository for Koin, resolving its real-time web source, cache source
 * and Gson from the scope; the injection parameters go unused.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.daytradevolume.DayTradeVolumeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DayTradeVolumeRepositoryDefinition :
    (Scope, ParametersHolder) -> DayTradeVolumeRepository {
    /**
     * Named arguments bind each resolved value to its parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DayTradeVolumeRepository(
        realTimeAfterMarketWeb = scope.get(),
        cacheSource = scope.get(),
        gson = scope.get()
    )
}
