/*
 * Supplies Koin with a CrossUp20MARepository wired to the after-market web service, cache source
 * and Gson taken from the calling scope. Runtime parameters are not read.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma.CrossUp20MARepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrossUp20MARepositoryFactory : (Scope, ParametersHolder) -> CrossUp20MARepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): CrossUp20MARepository {
        // Any of the three get calls throws if its type is missing from the scope, so nothing is
        // built.
        return CrossUp20MARepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
