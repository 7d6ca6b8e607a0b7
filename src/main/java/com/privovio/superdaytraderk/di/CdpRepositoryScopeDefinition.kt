/*
 * Registers CDPRepository as a scoped Koin definition inside whatever scope block invokes it, so
 * each scope instance lazily builds and then reuses its own copy.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class CdpRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<CDPRepository>
) : (ScopeDSL) -> Unit {

    // Registers a scoped definition in the given scope's module
    override fun invoke(scopeDSL: ScopeDSL) {
        // Binds to the enclosing scope's qualifier; the empty list adds no secondary types, so
        // only CDPRepository itself resolves this definition.
        val beanDefinition = BeanDefinition(
            scopeDSL.scopeQualifier,
            CDPRepository::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        // Runs the definition on the first request in each scope instance and keeps the result
        // until that scope closes.
        val factory = ScopedInstanceFactory(beanDefinition)
        scopeDSL.module.indexPrimaryType(factory)
        Pair(scopeDSL.module, factory)
    }
}
