/*
 * Defines how Koin constructs a TomorrowTradeRepository from the after-market web service, cache
 * source and Gson.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.repository.TomorrowTradeRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependencies are resolved from the receiver Scope in constructor order; ParametersHolder is
 * unused, and resolution fails on any missing binding.
 */
val TomorrowTradeRepositoryDefinition: Scope.(ParametersHolder) -> TomorrowTradeRepository = {
    TomorrowTradeRepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
