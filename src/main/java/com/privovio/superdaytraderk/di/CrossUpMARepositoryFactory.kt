/*
 * Constructs a CrossUpMARepository from the scope's RealTimeAfterMarketWeb, CacheSource and Gson,
 * with the same wiring as the other price-volume repository factories.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma.CrossUpMARepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrossUpMARepositoryFactory : (Scope, ParametersHolder) -> CrossUpMARepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): CrossUpMARepository {
        // A failed lookup in the scope makes this throw before the constructor runs.
        return CrossUpMARepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
