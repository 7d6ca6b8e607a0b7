/*
 * Builds StockLabelRepository from the after-market web client, a CacheSource and Gson, the same
 * three dependencies in the same order that KCostRepositoryFactory passes to KCostRepository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.StockLabelRepository
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StockLabelRepositoryFactory :
    (Scope, ParametersHolder) -> StockLabelRepository {
    /**
     * Parameters are not read, and every dependency comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockLabelRepository {
        return StockLabelRepository(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<CacheSource>(),
            scope.get<Gson>()
        )
    }
}
