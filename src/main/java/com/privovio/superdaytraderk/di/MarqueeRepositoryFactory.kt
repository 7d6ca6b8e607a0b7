package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 跑馬燈repository
 *
 */
internal val MarqueeRepositoryFactory: Scope.(ParametersHolder) -> MarqueeRepository =
    {
        MarqueeRepository(get(), get(), get())
    }
