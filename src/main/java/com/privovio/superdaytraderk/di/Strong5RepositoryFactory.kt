package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5.Strong5Repository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extract strong5 repository from di [Scope].
 */
internal val Strong5RepositoryFactory: (Scope, ParametersHolder) -> Strong5Repository = { domainScoped, _ ->
    Strong5Repository(
        domainScoped.get<RealTimeAfterMarketWeb>(),
        domainScoped.get<CacheSource>(),
        domainScoped.get<Gson>()
    )
}
