/*
 * Supplies CrossUp20MARepository by fetching it from domainScope instead of the scope that asks
 * for it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma.CrossUp20MARepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [CrossUp20MARepository] from the domain scope.
 */
class CrossUp20MARepositoryResolver(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> CrossUp20MARepository {
    /**
     * factoryScope and parameters are ignored, and only the stored qualifier narrows the lookup.
     * Koin's get throws if domainScope has no matching definition.
     */
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): CrossUp20MARepository {
        return domainScope.get(qualifier = qualifier)
    }
}
