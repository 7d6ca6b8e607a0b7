/*
 * Lets any Koin scope hand out the Weak10Repository held in domainScope, looked up by the
 * qualifier fixed at construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10.Weak10Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 從 [domainScope] 取得 [Weak10Repository]。
 */
class Weak10RepositoryResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * The requesting scope and parameters go unused, so only domainScope and the qualifier decide
     * the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Weak10Repository {
        return domainScope.get(
            clazz = Weak10Repository::class,
            qualifier = qualifier
        )
    }
}
