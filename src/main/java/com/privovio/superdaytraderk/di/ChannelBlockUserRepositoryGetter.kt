/*
 * Lets a definition in any scope obtain ChannelBlockUserRepository from domainScope, matched by
 * the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the calling scope.
internal class ChannelBlockUserRepositoryGetter(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> ChannelBlockUserRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ChannelBlockUserRepository {
        // Ignores the calling scope and its parameters and forwards none (null); if domainScope
        // has no matching definition, Koin throws instead of returning null.
        return domainScope.get(
            ChannelBlockUserRepository::class,
            qualifier,
            null
        )
    }
}
