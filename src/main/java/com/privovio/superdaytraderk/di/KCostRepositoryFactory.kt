/*
 * Creates KCostRepository from the after-market web client, a CacheSource and a Gson instance, all
 * resolved from the Koin scope. Because the object is internal, only its own module can refer to
 * it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.k.indicator.KCostRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KCostRepositoryFactory :
    (Scope, ParametersHolder) -> KCostRepository {
    /**
     * Parameters are ignored, and Gson must itself have a definition in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): KCostRepository {
        return KCostRepository(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<CacheSource>(),
            scope.get<Gson>()
        )
    }
}
