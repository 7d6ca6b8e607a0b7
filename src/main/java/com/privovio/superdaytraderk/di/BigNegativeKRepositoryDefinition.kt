/*
 * Supplies Koin with a factory lambda that builds a BigNegativeKRepository from three bindings in
 * the resolving scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek.BigNegativeKRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments resolve positionally in constructor order; the ParametersHolder is ignored, and a
 * missing binding makes get throw at resolution time.
 */
val BigNegativeKRepositoryDefinition: Scope.(ParametersHolder) -> BigNegativeKRepository = {
    BigNegativeKRepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
