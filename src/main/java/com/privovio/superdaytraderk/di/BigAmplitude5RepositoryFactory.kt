package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5.BigAmplitude5Repository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extract big amplitude5 repository from di [Scope].
 */
internal val BigAmplitude5RepositoryFactory: (Scope, ParametersHolder) -> BigAmplitude5Repository = { domainScoped, _ ->
    BigAmplitude5Repository(
        domainScoped.get<RealTimeAfterMarketWeb>(),
        domainScoped.get<CacheSource>(),
        domainScoped.get<Gson>()
    )
}
