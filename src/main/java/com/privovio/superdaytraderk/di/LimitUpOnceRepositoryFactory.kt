/*
 * Assembles a LimitUpOnceRepository from the web service, cache source and Gson that the given
 * Koin scope resolves. The parameters argument is never consulted.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponce.LimitUpOnceRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LimitUpOnceRepositoryFactory : (Scope, ParametersHolder) -> LimitUpOnceRepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): LimitUpOnceRepository {
        // Each call yields a new instance, and it throws if any dependency is unregistered.
        return LimitUpOnceRepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
