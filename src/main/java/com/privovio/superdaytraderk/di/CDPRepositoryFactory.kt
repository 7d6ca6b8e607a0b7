package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CDP repository
 *
 */
internal val CDPRepositoryFactory: Scope.(ParametersHolder) -> CDPRepository =
    {
        CDPRepository(
            get<RealTimeAfterMarketWeb>(),
            get<CacheSource>(),
            get<Gson>()
        )
    }
