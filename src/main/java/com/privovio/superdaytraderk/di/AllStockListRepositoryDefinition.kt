/*
 * Assembles an AllStockListRepositoryImpl from a real-time after-market web service, a Gson
 * instance and a cache source, all looked up in the caller's scope, and returns it under the
 * AllStockListRepository interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.dtnostocks.AllStockListRepository
import com.privovio.superdaytraderk.repositoryusecase.dtnostocks.AllStockListRepositoryImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AllStockListRepositoryDefinition : (Scope, ParametersHolder) -> AllStockListRepository {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): AllStockListRepository {
        // Explicit type arguments tie each lookup to that exact registered type rather than
        // relying on inference from the constructor.
        return AllStockListRepositoryImpl(
            realTimeAfterMarketWeb = domainScoped.get<RealTimeAfterMarketWeb>(),
            gson = domainScoped.get<Gson>(),
            cacheSource = domainScoped.get<CacheSource>()
        )
    }
}
