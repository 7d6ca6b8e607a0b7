/*
 * Acts as a Koin definition, since Function2<Scope, ParametersHolder, T> is the shape of
 * Definition, that hands back the BlocklistUseCase held by domainScope instead of building a new
 * one.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [BlocklistUseCase] from the domain scope.
 */
class BlocklistUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, BlocklistUseCase> {
    /**
     * Both arguments are ignored, so neither the requesting scope nor its parameters reach the
     * lookup.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): BlocklistUseCase {
        // Lookup is by type plus the constructor qualifier, and it fails if domainScope has no
        // matching definition.
        return domainScope.get(
            clazz = BlocklistUseCase::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
