/*
 * Supplies Koin with a builder for LimitDownOnceRepository that pulls all its collaborators from
 * the resolving scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonce.LimitDownOnceRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Constructor arguments are looked up by type and passed positionally; the ParametersHolder
 * argument is unused and a missing binding throws.
 */
val LimitDownOnceRepositoryDefinition: Scope.(ParametersHolder) -> LimitDownOnceRepository = {
    LimitDownOnceRepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
