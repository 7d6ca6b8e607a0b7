/*
 * Serves as a Koin definition, matching Definition's Function2 shape, that returns the
 * RelatedStockRepository held by domainScope instead of creating one in the requesting scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [RelatedStockRepository] from the domain scope.
 */
class RelatedStockRepositoryFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, RelatedStockRepository> {
    /**
     * Neither p1 nor p2 is read, so the result does not depend on who asks or with what
     * parameters.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): RelatedStockRepository {
        // The lookup is keyed by type and the stored qualifier, and it fails when domainScope
        // lacks that definition.
        return domainScope.get(
            clazz = RelatedStockRepository::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
