/*
 * Creates a BrokerRepository for Koin, pulling its real-time web source, cache source and Gson
 * instance from the resolving scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.broker.BrokerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrokerRepositoryDefinition : (Scope, ParametersHolder) -> BrokerRepository {
    /**
     * Values passed as injection parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrokerRepository =
        BrokerRepository(
            realTimeAfterMarketWeb = scope.get(),
            cacheSource = scope.get(),
            gson = scope.get()
        )
}
