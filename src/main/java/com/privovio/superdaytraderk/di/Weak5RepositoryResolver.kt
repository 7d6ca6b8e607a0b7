/*
 * Serves Weak5Repository from domainScope rather than from the requesting scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5.Weak5Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [Weak5Repository] from the domain scope.
 */
class Weak5RepositoryResolver(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> Weak5Repository {
    /**
     * Its arguments are unused, and the stored qualifier alone narrows the match. Koin throws if
     * domainScope cannot supply it.
     */
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): Weak5Repository {
        return domainScope.get(qualifier = qualifier)
    }
}
