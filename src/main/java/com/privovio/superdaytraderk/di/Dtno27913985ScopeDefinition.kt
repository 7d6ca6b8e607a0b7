/*
 * Registers a scoped Koin definition for Dtno27913985Repository in whichever scope block invokes
 * it. It builds a BeanDefinition around the supplied creation function, wraps it in a
 * ScopedInstanceFactory, and indexes that factory in the block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Marked with Koin's internal-API opt-in annotation, so any code that uses this class must opt in
 * too.
 */
@KoinInternalApi
class Dtno27913985ScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, Dtno27913985Repository>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(_scopeDSL: ScopeDSL) {
        // Scoped kind with no secondary types: one instance per scope instance, resolvable only by
        // its primary type and qualifier.
        val def = BeanDefinition(
            scopeQualifier = _scopeDSL.scopeQualifier,
            primaryType = Dtno27913985Repository::class,
            qualifier = this.qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = listOf(),
        )

        val factory = ScopedInstanceFactory(def)
        // Indexing keys the factory by primary type, qualifier and scope qualifier.
        _scopeDSL.module.indexPrimaryType(factory)
        Pair(_scopeDSL.module, factory)
    }
}
