/*
 * Works as a Koin definition of Definition's Function2 shape that returns the RelatedStockUseCase
 * already resolvable from domainScope, so the requesting scope does not build its own.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [RelatedStockUseCase] from the domain scope.
 */
class RelatedStockUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, RelatedStockUseCase> {
    /**
     * Both the calling scope and its parameters are ignored.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): RelatedStockUseCase {
        // Caller parameters are never forwarded because parameters is null. The lookup fails if
        // domainScope has no RelatedStockUseCase for this qualifier.
        return domainScope.get(
            clazz = RelatedStockUseCase::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
