package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong10.Strong10Repository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extract strong10 repository from di [Scope].
 */
internal val Strong10RepositoryFactory: (Scope, ParametersHolder) -> Strong10Repository = { domainScoped, _ ->
    Strong10Repository(
        domainScoped.get<RealTimeAfterMarketWeb>(),
        domainScoped.get<CacheSource>(),
        domainScoped.get<Gson>()
    )
}
