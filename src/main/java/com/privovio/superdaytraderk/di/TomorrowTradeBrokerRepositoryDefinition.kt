/*
 * Gives Koin a definition lambda that creates a TomorrowTradeBrokerRepository from three
 * scope-resolved dependencies.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.broker.TomorrowTradeBrokerRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection are ignored; each get resolves by type, in the constructor's
 * order, and throws if that type is unbound.
 */
val TomorrowTradeBrokerRepositoryDefinition: Scope.(ParametersHolder) -> TomorrowTradeBrokerRepository = {
    TomorrowTradeBrokerRepository(
        get<RealTimeAfterMarketWeb>(),
        get<CacheSource>(),
        get<Gson>(),
    )
}
