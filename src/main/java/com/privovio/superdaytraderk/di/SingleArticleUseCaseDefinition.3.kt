/*
 * Registers SingleArticleUseCase as a scoped definition in the Koin module that owns the given
 * scope block. Calling the object on that block is required, because building it alone registers
 * nothing.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers [SingleArticleUseCase] as a scoped definition of the given scope.
 */
class SingleArticleUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<SingleArticleUseCase>,
) : (ScopeDSL) -> Unit {
    /**
     * Values come from the caller's scope, so the entry belongs to that scope block.
     */
    override fun invoke(scope: ScopeDSL) {
        val module = scope.module
        val scopeQualifier = scope.scopeQualifier
        // ScopedInstanceFactory creates at most one use case per scope instance. No secondary
        // types are bound, and a null qualifier makes it type-keyed.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                SingleArticleUseCase::class,
                qualifier,
                definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            ),
        )
        // Indexing by primary type makes the factory visible to lookups.
        module.indexPrimaryType(factory)
    }
}
