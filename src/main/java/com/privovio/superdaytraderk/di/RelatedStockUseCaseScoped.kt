/*
 * Adds a scoped RelatedStockUseCase definition to the module of the ScopeDSL block it runs in. The
 * given definition lambda is wrapped first in a BeanDefinition, then in a ScopedInstanceFactory,
 * which is indexed by primary type so the scope can resolve it on request.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Registers a scoped [RelatedStockUseCase] definition in the scope's module.
 */
class RelatedStockUseCaseScoped(
    private val qualifier: Qualifier?,
    private val definition: Definition<RelatedStockUseCase>
) : Function1<ScopeDSL, Unit> {
    /**
     * Koin marks ScopedInstanceFactory and indexPrimaryType as internal API, so this opt-in is
     * required.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(it: ScopeDSL) {
        // Each instance of the scope named by it.scopeQualifier gets one object from definition.
        // The empty secondaryTypes limits matching to RelatedStockUseCase itself.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier = it.scopeQualifier,
                primaryType = RelatedStockUseCase::class,
                qualifier = qualifier,
                definition = definition,
                kind = Kind.Scoped,
                secondaryTypes = listOf()
            )
        )
        // Stores the factory under a key of primary type, qualifier and scope qualifier. Without
        // it, the definition stays unreachable.
        it.module.indexPrimaryType(factory)
        Pair(it.module, factory)
    }
}
