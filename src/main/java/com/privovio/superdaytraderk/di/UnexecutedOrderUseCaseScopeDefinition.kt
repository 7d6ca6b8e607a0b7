/*
 * Adds a scoped UnexecutedOrderUseCase binding to the Koin scope block that invokes it. It pairs
 * the supplied qualifier and definition with the block's scope qualifier and indexes the result in
 * that block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class UnexecutedOrderUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<Any>,
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // Each scope instance gets one object, created on first request. No secondary types means
        // lookups must name UnexecutedOrderUseCase exactly.
        val def = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = UnexecutedOrderUseCase::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = listOf(),
        )
        scope.module.indexPrimaryType(ScopedInstanceFactory(def))
    }
}
