/*
 * Creates a VolumeBangRepository wired to the scope's after-market web service, cache source and
 * Gson. It follows the same function shape Koin uses for definitions.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang.VolumeBangRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VolumeBangRepositoryFactory : (Scope, ParametersHolder) -> VolumeBangRepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): VolumeBangRepository {
        // Every invocation constructs a separate repository, and get throws if the scope lacks any
        // of the three types.
        return VolumeBangRepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
