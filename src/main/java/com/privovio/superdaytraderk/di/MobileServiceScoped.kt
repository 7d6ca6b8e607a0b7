/*
 * Puts a scoped MobileService definition into the module of the ScopeDSL block it is applied to.
 * The supplied definition lambda becomes a BeanDefinition inside a ScopedInstanceFactory, and
 * indexing that factory by primary type is what lets the scope resolve MobileService.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers a scoped [MobileService] definition in the scope's module.
 */
class MobileServiceScoped(
    private val qualifier: Qualifier?,
    private val definition: Definition<MobileService>
) : Function1<ScopeDSL, Unit> {
    /**
     * The opt-in is needed because the factory class and indexPrimaryType belong to Koin's
     * internal API.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(it: ScopeDSL) {
        // Kind.Scoped and the DSL's scopeQualifier give every scope instance its own MobileService
        // from definition. Secondary types are empty, so only MobileService requests match.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier = it.scopeQualifier,
                primaryType = MobileService::class,
                qualifier = qualifier,
                definition = definition,
                kind = Kind.Scoped,
                secondaryTypes = listOf()
            )
        )
        // Skipping this call would leave the definition built but impossible to look up within the
        // scope.
        it.module.indexPrimaryType(factory)
        Pair(it.module, factory)
    }
}
