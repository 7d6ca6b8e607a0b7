/*
 * Resolves PickStockUseCase for a Koin definition by delegating to domainScope under the stored
 * qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Return [PickStockUseCase] from DomainScope
 */
class PickStockUseCaseGetter(val qualifier: Qualifier?) :
    (Scope, ParametersHolder) -> PickStockUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockUseCase {
        // The requesting scope and parameters are ignored, and get throws if domainScope lacks the
        // definition.
        return domainScope.get(qualifier = qualifier)
    }
}
