/*
 * Registers LimitUpOnceRepository as a scoped binding in the module of the scope block handed to
 * it. The definition lambda builds each instance, and the binding appears only after this object
 * runs on the block.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponce.LimitUpOnceRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers [LimitUpOnceRepository] as a scoped definition of the given scope.
 */
class LimitUpOnceRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<LimitUpOnceRepository>,
) : (ScopeDSL) -> Unit {
    /**
     * The target module and scope qualifier are taken from the invoking scope.
     */
    override fun invoke(scope: ScopeDSL) {
        val module = scope.module
        val scopeQualifier = scope.scopeQualifier
        // One instance is kept per scope instance. With an empty secondaryTypes list, resolving by
        // supertype fails, and a null qualifier leaves the type as the key.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                LimitUpOnceRepository::class,
                qualifier,
                definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            ),
        )
        // Without indexing, the constructed factory would never be found by a lookup.
        module.indexPrimaryType(factory)
    }
}
