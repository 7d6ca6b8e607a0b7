/*
 * Registers DealCoreRepository as a scoped Koin definition in the invoking scope block, so each
 * opened scope instance creates one DealCoreRepository on demand and reuses it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore.DealCoreRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class DealCoreRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<DealCoreRepository>
) : (ScopeDSL) -> Unit {

    // Registers a scoped definition in the given scope's module
    override fun invoke(scopeDSL: ScopeDSL) {
        // The key combines the block's scope qualifier, the type and the qualifier; the empty list
        // means no secondary types are bound.
        val beanDefinition = BeanDefinition(
            scopeDSL.scopeQualifier,
            DealCoreRepository::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        // Defers calling the definition until the first get in a scope instance, then returns that
        // same object until the scope closes.
        val factory = ScopedInstanceFactory(beanDefinition)
        scopeDSL.module.indexPrimaryType(factory)
        Pair(scopeDSL.module, factory)
    }
}
