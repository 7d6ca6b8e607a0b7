package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.channel.repository.ChannelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the calling scope.
internal class ChannelRepositoryGetter(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> ChannelRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ChannelRepository {
        // The calling scope and its parameters are ignored, so every lookup goes to domainScope
        // with this qualifier and no parameters.
        return domainScope.get(
            ChannelRepository::class,
            qualifier,
            null
        )
    }
}
