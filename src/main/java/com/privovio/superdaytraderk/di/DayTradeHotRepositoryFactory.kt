package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot.DayTradeHotRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extract day trade hot repository from di [Scope].
 */
internal val DayTradeHotRepositoryFactory: (Scope, ParametersHolder) -> DayTradeHotRepository = { domainScoped, _ ->
    DayTradeHotRepository(
        domainScoped.get<RealTimeAfterMarketWeb>(),
        domainScoped.get<CacheSource>(),
        domainScoped.get<Gson>()
    )
}
