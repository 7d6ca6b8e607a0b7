/*
 * Supplies Koin with a lambda that builds a Weak10Repository from scope bindings.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10.Weak10Repository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Three dependencies are fetched by type and passed positionally; ParametersHolder is unused, so
 * callers cannot vary the wiring.
 */
val Weak10RepositoryDefinition: Scope.(ParametersHolder) -> Weak10Repository = {
    Weak10Repository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
