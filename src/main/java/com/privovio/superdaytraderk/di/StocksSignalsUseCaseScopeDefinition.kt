/*
 * Registers StocksSignalsUseCase as a scoped Koin definition in whichever scope block invokes it,
 * so every scope instance creates its own copy lazily and keeps it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class StocksSignalsUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<StocksSignalsUseCase>
) : (ScopeDSL) -> Unit {

    // Registers a scoped definition in the given scope's module
    override fun invoke(scopeDSL: ScopeDSL) {
        // Tied to the block's scope qualifier and the given qualifier; the empty list means
        // StocksSignalsUseCase is its only bound type.
        val beanDefinition = BeanDefinition(
            scopeDSL.scopeQualifier,
            StocksSignalsUseCase::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        // Produces one instance per scope instance on the first get, then keeps returning it until
        // that scope closes.
        val factory = ScopedInstanceFactory(beanDefinition)
        scopeDSL.module.indexPrimaryType(factory)
        Pair(scopeDSL.module, factory)
    }
}
