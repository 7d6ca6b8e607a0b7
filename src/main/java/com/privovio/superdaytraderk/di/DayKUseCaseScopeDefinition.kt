/*
 * Adds DayKUseCase as a scoped Koin definition to the scope block that invokes it, giving each
 * scope instance one lazily created DayKUseCase.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class DayKUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<DayKUseCase>
) : (ScopeDSL) -> Unit {

    // Registers a scoped definition in the given scope's module
    override fun invoke(scopeDSL: ScopeDSL) {
        // Keyed by the block's scope qualifier plus the given qualifier; with no secondary types,
        // lookups by a supertype will not find it.
        val beanDefinition = BeanDefinition(
            scopeDSL.scopeQualifier,
            DayKUseCase::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        // Caches one instance per scope instance, built on first get and dropped when that scope
        // closes.
        val factory = ScopedInstanceFactory(beanDefinition)
        scopeDSL.module.indexPrimaryType(factory)
        Pair(scopeDSL.module, factory)
    }
}
