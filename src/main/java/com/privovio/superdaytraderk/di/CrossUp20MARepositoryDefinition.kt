/*
 * Adds a scoped CrossUp20MARepository binding to the Koin module that owns the scope block it is
 * given. An instance is passed as, or called from, that scope block, and nothing is registered
 * until it is called.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma.CrossUp20MARepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers [CrossUp20MARepository] as a scoped definition of the given scope.
 */
class CrossUp20MARepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<CrossUp20MARepository>,
) : (ScopeDSL) -> Unit {
    /**
     * Each call reads the scope's own module and qualifier, so the binding is keyed to whichever
     * scope block invokes it.
     */
    override fun invoke(scope: ScopeDSL) {
        val module = scope.module
        val scopeQualifier = scope.scopeQualifier
        // ScopedInstanceFactory holds one instance per open scope instance. With no secondary
        // types, lookups only succeed for CrossUp20MARepository itself, and a null qualifier keys
        // it by type alone.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                CrossUp20MARepository::class,
                qualifier,
                definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            ),
        )
        // This indexing step is what makes the factory reachable from the module.
        module.indexPrimaryType(factory)
    }
}
