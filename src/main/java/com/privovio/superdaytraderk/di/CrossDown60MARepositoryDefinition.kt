/*
 * Defines for Koin how a CrossDown60MARepository is created from three dependencies resolved in
 * the current scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown60ma.CrossDown60MARepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Nothing from ParametersHolder is read; reordering these get calls would break compilation only
 * if the constructor's types differed.
 */
val CrossDown60MARepositoryDefinition: Scope.(ParametersHolder) -> CrossDown60MARepository = {
    CrossDown60MARepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
