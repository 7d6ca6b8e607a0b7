/*
 * Creates a FundId142Repository for Koin, resolving its zip service, cache source and user from
 * the scope by their declared types.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.FundId142Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FundId142RepositoryDefinition : (Scope, ParametersHolder) -> FundId142Repository {
    /**
     * Injection parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FundId142Repository(
            fundIdZipService = scope.get(),
            cacheSource = scope.get(),
            user = scope.get()
        )
}
