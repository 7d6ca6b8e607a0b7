/*
 * Creates a BollingerStrongRepository from the scope's RealTimeAfterMarketWeb, CacheSource and
 * Gson. Its shape matches a Koin definition lambda, so the object can be handed over as one.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bollingerstrong.BollingerStrongRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BollingerStrongRepositoryFactory : (Scope, ParametersHolder) -> BollingerStrongRepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): BollingerStrongRepository {
        // The arguments are positional, so their order must follow the repository's constructor.
        return BollingerStrongRepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
