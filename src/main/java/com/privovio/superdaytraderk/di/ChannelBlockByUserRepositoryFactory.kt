/*
 * Builds ChannelBlockByUserRepositoryImpl for Koin from the oceanWeb client, a cache source and
 * the user, each resolved by type from the given scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockByUserRepository
import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockByUserRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [ChannelBlockByUserRepository].
 */
internal object ChannelBlockByUserRepositoryFactory: (Scope, ParametersHolder) -> ChannelBlockByUserRepository {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): ChannelBlockByUserRepository {
        // Each invoke constructs a new repository. The arguments are named, so their order here
        // need not match the constructor's parameter order.
        return ChannelBlockByUserRepositoryImpl(
            oceanWeb = domainScoped.get(),
            cacheSource = domainScoped.get(),
            user = domainScoped.get()
        )
    }
}
