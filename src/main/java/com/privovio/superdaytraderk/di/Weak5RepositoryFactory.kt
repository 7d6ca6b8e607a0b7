/*
 * Supplies a Weak5Repository, from the bear group, with the same three scope-resolved dependencies
 * the bull-side factories use.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5.Weak5Repository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object Weak5RepositoryFactory : (Scope, ParametersHolder) -> Weak5Repository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): Weak5Repository {
        // The order of the arguments must match the constructor. The parameters holder is ignored.
        return Weak5Repository(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>(),
        )
    }
}
