/*
 * Adds HistoryDayKRepository as a scoped Koin definition to the scope block that invokes it, so
 * each scope instance keeps one lazily built instance.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class HistoryDayKRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<HistoryDayKRepository>
) : (ScopeDSL) -> Unit {

    // Registers a scoped definition in the given scope's module
    override fun invoke(scopeDSL: ScopeDSL) {
        // Uses the enclosing scope's qualifier as the owning scope; with no secondary types, only
        // HistoryDayKRepository lookups match.
        val beanDefinition = BeanDefinition(
            scopeDSL.scopeQualifier,
            HistoryDayKRepository::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        // Builds the instance on first request within a scope instance and reuses it until that
        // scope is closed.
        val factory = ScopedInstanceFactory(beanDefinition)
        scopeDSL.module.indexPrimaryType(factory)
        Pair(scopeDSL.module, factory)
    }
}
