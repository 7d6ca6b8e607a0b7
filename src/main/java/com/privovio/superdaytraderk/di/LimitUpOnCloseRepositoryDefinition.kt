/*
 * Adds a LimitUpOnCloseRepository definition, scoped to a given scope block, to that block's Koin
 * module. Invoking the object with the scope is the only step that registers it, and it has to
 * happen while the module is being declared.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose.LimitUpOnCloseRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers [LimitUpOnCloseRepository] as a scoped definition of the given scope.
 */
class LimitUpOnCloseRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<LimitUpOnCloseRepository>,
) : (ScopeDSL) -> Unit {
    /**
     * Both values are read from the scope passed in, so the same object can register under
     * different scopes.
     */
    override fun invoke(scope: ScopeDSL) {
        val module = scope.module
        val scopeQualifier = scope.scopeQualifier
        // Kind.Scoped and ScopedInstanceFactory give one repository per scope instance. Because
        // secondaryTypes is empty, a request for a supertype will not find it, and a null
        // qualifier keys it by type.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                LimitUpOnCloseRepository::class,
                qualifier,
                definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            ),
        )
        // Indexing under the primary type is what lets later lookups locate this factory.
        module.indexPrimaryType(factory)
    }
}
