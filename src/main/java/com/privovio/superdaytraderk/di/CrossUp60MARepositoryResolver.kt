/*
 * Resolves CrossUp60MARepository from domainScope, whichever scope the request came from.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma.CrossUp60MARepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [CrossUp60MARepository] from the domain scope.
 */
class CrossUp60MARepositoryResolver(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> CrossUp60MARepository {
    /**
     * The lookup ignores its arguments and uses only the qualifier captured at construction. Koin
     * throws if nothing matches in domainScope.
     */
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): CrossUp60MARepository {
        return domainScope.get(qualifier = qualifier)
    }
}
