/*
 * Builds ChannelBlockUserRepositoryImpl for Koin from the oceanWeb client, a cache source and the
 * user, each resolved by type from the given scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockUserRepository
import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockUserRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [ChannelBlockUserRepository].
 */
internal object ChannelBlockUserRepositoryFactory: (Scope, ParametersHolder) -> ChannelBlockUserRepository {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): ChannelBlockUserRepository {
        // Takes the same three dependency names as ChannelBlockByUserRepositoryFactory, each
        // resolved by type. Both repositories therefore receive whatever definitions the scope
        // resolves for those types.
        return ChannelBlockUserRepositoryImpl(
            oceanWeb = domainScoped.get(),
            cacheSource = domainScoped.get(),
            user = domainScoped.get()
        )
    }
}
