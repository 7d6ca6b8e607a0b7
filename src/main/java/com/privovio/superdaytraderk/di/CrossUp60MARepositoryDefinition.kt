/*
 * Binds CrossUp60MARepository into the Koin module of the scope block passed in, using the
 * caller's definition lambda. The binding exists only after this object is invoked on that block.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma.CrossUp60MARepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers [CrossUp60MARepository] as a scoped definition of the given scope.
 */
class CrossUp60MARepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<CrossUp60MARepository>,
) : (ScopeDSL) -> Unit {
    /**
     * scope.module and scope.scopeQualifier tie the entry to the declaring scope block.
     */
    override fun invoke(scope: ScopeDSL) {
        val module = scope.module
        val scopeQualifier = scope.scopeQualifier
        // A scoped factory keeps one repository per scope instance. A null qualifier means the
        // entry is matched by type and scope only, and with no secondary types it is never
        // returned for a supertype.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                CrossUp60MARepository::class,
                qualifier,
                definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            ),
        )
        // Registration happens here; before this line, the factory is unknown to the module.
        module.indexPrimaryType(factory)
    }
}
