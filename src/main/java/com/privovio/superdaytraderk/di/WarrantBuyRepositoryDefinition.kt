/*
 * Creates a WarrantBuyRepository for Koin, resolving its real-time web source, cache source and
 * Gson from the scope, each by the type of the constructor parameter it fills.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.warrantbuy.WarrantBuyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WarrantBuyRepositoryDefinition : (Scope, ParametersHolder) -> WarrantBuyRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WarrantBuyRepository =
        WarrantBuyRepository(
            realTimeAfterMarketWeb = scope.get(),
            cacheSource = scope.get(),
            gson = scope.get()
        )
}
