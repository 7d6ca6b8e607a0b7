package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 股票useCase
 *
 */
internal val StockUseCaseFactory: Scope.(ParametersHolder) -> StockUseCase =
    {
        StockUseCase(
            StockRepository(get<RealTimeAfterMarketWeb>(), get<CacheSource>(), get<Gson>()),
            get<StockPropertyUseCase>()
        )
    }
