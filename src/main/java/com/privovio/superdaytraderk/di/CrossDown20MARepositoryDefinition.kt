/*
 * Gives Koin a definition lambda that builds a CrossDown20MARepository from three dependencies
 * held in the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown20ma.CrossDown20MARepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Order of the get calls mirrors constructor parameters; no caller-supplied parameters are
 * consulted, so every instance is wired identically.
 */
val CrossDown20MARepositoryDefinition: Scope.(ParametersHolder) -> CrossDown20MARepository = {
    CrossDown20MARepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
