/*
 * Builds a BigPositiveKRepository by resolving its web service, cache source and Gson from the
 * scope Koin passes in, and ignores the parameters holder.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek.BigPositiveKRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BigPositiveKRepositoryFactory : (Scope, ParametersHolder) -> BigPositiveKRepository {
    /**
     * Every call constructs a new repository, and Koin's get throws if the scope cannot resolve
     * one of the three types.
     */
    override fun invoke(domainScoped: Scope, it: ParametersHolder): BigPositiveKRepository {
        return BigPositiveKRepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>()
        )
    }
}
