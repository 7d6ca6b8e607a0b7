/*
 * Adds a scoped TimeEventManager binding to the Koin scope block that invokes it. It builds a
 * BeanDefinition from the given qualifier and definition and indexes it in the block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class TimeEventManagerScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<Any>,
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // The definition runs lazily, once per scope instance. With no secondary types, the bean
        // resolves only as TimeEventManager, under this qualifier and scope qualifier.
        val def = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = TimeEventManager::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = listOf(),
        )
        scope.module.indexPrimaryType(ScopedInstanceFactory(def))
    }
}
