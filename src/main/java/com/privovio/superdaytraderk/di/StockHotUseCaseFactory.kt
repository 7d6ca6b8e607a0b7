package com.privovio.superdaytraderk.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.stock.hot.StockHotRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.hot.StockHotUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 股票熱門useCase
 *
 */
internal val StockHotUseCaseFactory: Scope.(ParametersHolder) -> StockHotUseCase =
    {
        StockHotUseCase(StockHotRepository(get<MobileOceanWeb>(), get<CacheSource>()))
    }
