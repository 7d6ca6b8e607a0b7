/*
 * Lets ChannelBlockByUserRepository be declared in a module as a Koin definition, since this class
 * has Definition's Function2 shape. Each call forwards to the instance that domainScope already
 * provides.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockByUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [ChannelBlockByUserRepository] from the domain scope.
 */
class ChannelBlockByUserRepositoryFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, ChannelBlockByUserRepository> {
    /**
     * The scope and parameters passed in are unused, so every call resolves from domainScope
     * alone.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): ChannelBlockByUserRepository {
        // Passing null parameters means that nothing from the caller is forwarded. A missing
        // definition makes the lookup fail.
        return domainScope.get(
            clazz = ChannelBlockByUserRepository::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
