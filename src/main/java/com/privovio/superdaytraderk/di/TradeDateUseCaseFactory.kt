package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 交易日useCase
 *
 */
internal val TradeDateUseCaseFactory: Scope.(ParametersHolder) -> TradeDateUseCase =
    {
        TradeDateUseCase(get(), get())
    }
