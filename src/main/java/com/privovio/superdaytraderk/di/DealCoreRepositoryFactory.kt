package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore.DealCoreRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extract deal core repository from di [Scope].
 */
internal val DealCoreRepositoryFactory: (Scope, ParametersHolder) -> DealCoreRepository = { domainScoped, _ ->
    DealCoreRepository(
        domainScoped.get<RealTimeAfterMarketWeb>(),
        domainScoped.get<CacheSource>(),
        domainScoped.get<Gson>()
    )
}
