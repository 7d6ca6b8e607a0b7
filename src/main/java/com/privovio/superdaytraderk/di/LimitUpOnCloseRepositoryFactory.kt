/*
 * Produces a LimitUpOnCloseRepository for Koin, drawing its after-market web service, cache source
 * and Gson from the scope handed in and ignoring any parameters.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose.LimitUpOnCloseRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LimitUpOnCloseRepositoryFactory : (Scope, ParametersHolder) -> LimitUpOnCloseRepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): LimitUpOnCloseRepository {
        // The three dependencies are passed by position, so reordering them must track the
        // constructor signature.
        return LimitUpOnCloseRepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
