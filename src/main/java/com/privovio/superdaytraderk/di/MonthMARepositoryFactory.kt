/*
 * Acts as a Koin definition for MonthMARepository, fetching RealTimeAfterMarketWeb, CacheSource
 * and Gson from the scope and passing them straight to the constructor.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma.MonthMARepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MonthMARepositoryFactory : (Scope, ParametersHolder) -> MonthMARepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): MonthMARepository {
        // Injection-time parameters are ignored. A missing type in the scope makes get throw.
        return MonthMARepository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
