/*
 * Hands Koin a lambda that wires a LimitDownOnCloseRepository with the after-market web service,
 * cache source and Gson.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonclose.LimitDownOnCloseRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each dependency comes from the receiver Scope, so whatever lifetime those bindings have carries
 * over; injection parameters are never read.
 */
val LimitDownOnCloseRepositoryDefinition: Scope.(ParametersHolder) -> LimitDownOnCloseRepository = {
    LimitDownOnCloseRepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
