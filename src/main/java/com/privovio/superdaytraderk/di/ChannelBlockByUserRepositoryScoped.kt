/*
 * Registers ChannelBlockByUserRepository as a scoped definition in the module of the ScopeDSL
 * block this function is applied to. Its invoke builds the BeanDefinition and its instance factory
 * from the given definition lambda, then indexes the factory by primary type so the scope can
 * resolve it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockByUserRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers a scoped [ChannelBlockByUserRepository] definition in the scope's module.
 */
class ChannelBlockByUserRepositoryScoped(
    private val qualifier: Qualifier?,
    private val definition: Definition<ChannelBlockByUserRepository>
) : Function1<ScopeDSL, Unit> {
    /**
     * Opting in is needed for ScopedInstanceFactory and indexPrimaryType, which Koin exposes only
     * as internal API.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(it: ScopeDSL) {
        // Because the kind is Scoped, definition runs once per instance of the scope named by
        // it.scopeQualifier. With no secondary types, only a request for
        // ChannelBlockByUserRepository matches.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier = it.scopeQualifier,
                primaryType = ChannelBlockByUserRepository::class,
                qualifier = qualifier,
                definition = definition,
                kind = Kind.Scoped,
                secondaryTypes = listOf()
            )
        )
        // This step makes the definition visible. It stores the factory under a key made of the
        // primary type, the qualifier and the scope qualifier.
        it.module.indexPrimaryType(factory)
        Pair(it.module, factory)
    }
}
