/*
 * Provides a Koin definition that assembles a CrossDown5MARepository from scope bindings.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown5ma.CrossDown5MARepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The web service, cache source and Gson are fetched in constructor order; ParametersHolder is
 * ignored, and an absent binding throws during resolution.
 */
val CrossDown5MARepositoryDefinition: Scope.(ParametersHolder) -> CrossDown5MARepository = {
    CrossDown5MARepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
