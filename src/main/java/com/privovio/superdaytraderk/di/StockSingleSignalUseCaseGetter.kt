/*
 * Resolves StockSingleSignalUseCase for a Koin definition from domainScope, so callers share the
 * instance that domainScope holds.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stocksinglesignal.StockSingleSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Return [StockSingleSignalUseCase] from DomainScope
 */
class StockSingleSignalUseCaseGetter(val qualifier: Qualifier?) :
    (Scope, ParametersHolder) -> StockSingleSignalUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockSingleSignalUseCase {
        // Both arguments are unused, and get throws when domainScope has no matching definition.
        return domainScope.get(qualifier = qualifier)
    }
}
