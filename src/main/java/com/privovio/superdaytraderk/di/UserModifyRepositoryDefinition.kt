/*
 * Creates the user modify repository as UserModifyRepositoryImpl, backed by a cache source and the
 * User object from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserModifyRepositoryDefinition : (Scope, ParametersHolder) -> UserModifyRepository {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): UserModifyRepository {
        // The CacheSource type is also requested by AllStockListRepositoryDefinition, and the User
        // type by the channel and reply-article repository definitions.
        return UserModifyRepositoryImpl(
            cacheSource = domainScoped.get<CacheSource>(),
            user = domainScoped.get<User>()
        )
    }
}
