/*
 * Registers TimeEventProvider as a scoped bean inside a Koin scope block. It wraps the supplied
 * definition in a BeanDefinition tagged with that block's scope qualifier and indexes it in the
 * block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class TimeEventProviderScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<Any>,
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // Kind.Scoped gives each scope instance its own object, built on first request. The empty
        // secondaryTypes leaves the type itself as the only lookup key.
        val def = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = TimeEventProvider::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = listOf(),
        )
        scope.module.indexPrimaryType(ScopedInstanceFactory(def))
    }
}
