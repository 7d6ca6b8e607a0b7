/*
 * Provides PopularStocksRepository as PopularStocksRepositoryImpl, backed by the MobileOceanWeb
 * client and a CacheSource taken from the Koin scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksRepository
import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PopularStocksRepositoryFactory : (Scope, ParametersHolder) -> PopularStocksRepository {
    /**
     * Here the web client comes before the cache, the reverse of ForumListRepositoryImpl's order,
     * matching this constructor. Parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PopularStocksRepository {
        return PopularStocksRepositoryImpl(
            scope.get<MobileOceanWeb>(),
            scope.get<CacheSource>()
        )
    }
}
