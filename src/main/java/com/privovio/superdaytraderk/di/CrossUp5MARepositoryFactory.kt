/*
 * Resolves the web service, cache source and Gson from the given scope and passes them in that
 * order to a new CrossUp5MARepository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup5ma.CrossUp5MARepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrossUp5MARepositoryFactory : (Scope, ParametersHolder) -> CrossUp5MARepository {
    /**
     * The ParametersHolder is unused, so values passed at injection time have no effect on the
     * result.
     */
    override fun invoke(domainScoped: Scope, it: ParametersHolder): CrossUp5MARepository {
        return CrossUp5MARepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
