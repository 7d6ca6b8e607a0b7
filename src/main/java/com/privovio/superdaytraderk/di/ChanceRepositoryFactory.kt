package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 股票機會repository
 *
 */
internal val ChanceRepositoryFactory: Scope.(ParametersHolder) -> ChanceRepository =
    {
        ChanceRepository(
            get<RealTimeAfterMarketWeb>(),
            get<CacheSource>(),
            get<Gson>()
        )
    }
