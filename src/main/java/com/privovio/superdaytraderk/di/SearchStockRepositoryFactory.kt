/*
 * Builds SearchStockRepositoryImpl for Koin from the customGroup2Web client and a cache source
 * resolved from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.search.SearchStockRepository
import com.privovio.superdaytraderk.repositoryusecase.search.SearchStockRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [SearchStockRepository].
 */
internal object SearchStockRepositoryFactory : (Scope, ParametersHolder) -> SearchStockRepository {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): SearchStockRepository {
        // Both arguments are named, so their order need not follow the constructor. Each get()
        // throws if the scope cannot supply that type.
        return SearchStockRepositoryImpl(
            customGroup2Web = domainScoped.get(),
            cacheSource = domainScoped.get()
        )
    }
}
