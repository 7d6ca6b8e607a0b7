/*
 * Supplies ForumListRepository as ForumListRepositoryImpl, built from a CacheSource and both the
 * OceanWeb and MobileOceanWeb clients resolved from the Koin scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ForumListRepositoryFactory : (Scope, ParametersHolder) -> ForumListRepository {
    /**
     * Arguments go in the constructor's positional order, cache first and then the two web
     * clients, and nothing is read from the parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForumListRepository {
        return ForumListRepositoryImpl(
            scope.get<CacheSource>(),
            scope.get<OceanWeb>(),
            scope.get<MobileOceanWeb>()
        )
    }
}
