/*
 * Resolves a SearchStockRepository from domainScope instead of from the scope Koin hands to the
 * definition, under the qualifier given at construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.search.SearchStockRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SearchStockRepositoryFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, SearchStockRepository> {
    override fun invoke(_scope: Scope, parameters: ParametersHolder): SearchStockRepository {
        // Parameters from the caller are not forwarded, and the type argument to get is inferred
        // from the return type.
        return domainScope.get(qualifier = qualifier, parameters = null)
    }
}
