/*
 * Supplies Koin with a lambda that constructs a BollingerWeakRepository from scope-resolved
 * dependencies.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak.BollingerWeakRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The injection parameters are unused; each get looks up one binding, and resolution fails if any
 * of the three is unregistered.
 */
val BollingerWeakRepositoryDefinition: Scope.(ParametersHolder) -> BollingerWeakRepository = {
    BollingerWeakRepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
