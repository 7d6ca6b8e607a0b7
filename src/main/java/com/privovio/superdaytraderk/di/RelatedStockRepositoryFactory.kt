/*
 * Builds RelatedStockRepositoryImpl for Koin from a related-stock fetcher, a cache source and the
 * user, each looked up by type in the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockRepository
import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [RelatedStockRepository].
 */
internal object RelatedStockRepositoryFactory : (Scope, ParametersHolder) -> RelatedStockRepository {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): RelatedStockRepository {
        // Each call makes a new repository. Its three dependencies come from whatever definitions
        // the scope holds for their types.
        return RelatedStockRepositoryImpl(
            relatedStockFetcher = domainScoped.get(),
            cacheSource = domainScoped.get(),
            user = domainScoped.get()
        )
    }
}
