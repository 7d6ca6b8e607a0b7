/*
 * Registers CrossUp5MARepository as a scoped definition in the module behind a given scope block.
 * The block must run during module declaration for the binding to exist.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup5ma.CrossUp5MARepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers [CrossUp5MARepository] as a scoped definition of the given scope.
 */
class CrossUp5MARepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<CrossUp5MARepository>,
) : (ScopeDSL) -> Unit {
    /**
     * The module and scope qualifier come from the caller's scope, not from constructor state.
     */
    override fun invoke(scope: ScopeDSL) {
        val module = scope.module
        val scopeQualifier = scope.scopeQualifier
        // With Kind.Scoped and this factory, each scope instance creates its repository lazily
        // once. With an empty secondaryTypes list, the repository cannot be resolved through any
        // supertype.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                CrossUp5MARepository::class,
                qualifier,
                definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            ),
        )
        // The factory is built and then indexed by primary type, qualifier and scope. Skipping
        // this call leaves it unregistered.
        module.indexPrimaryType(factory)
    }
}
