/*
 * Works as a Koin factory function that assembles a CrossUp60MARepository from three dependencies
 * looked up in the scope it receives.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma.CrossUp60MARepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrossUp60MARepositoryFactory : (Scope, ParametersHolder) -> CrossUp60MARepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): CrossUp60MARepository {
        // Each invocation returns a fresh object. Whether callers share one depends on how this
        // factory is registered.
        return CrossUp60MARepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
