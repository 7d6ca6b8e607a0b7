/*
 * Adds a scoped ChipsKStockPickingUseCase binding to whichever Koin scope block invokes it. It
 * builds the BeanDefinition from the given qualifier and definition, then indexes it in that
 * block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPickingUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class ChipsKStockPickingUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<Any>,
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // scopeQualifier ties the bean to the enclosing block's scope. The definition runs once
        // per scope instance, and it is only reachable through ChipsKStockPickingUseCase itself
        // because there are no secondary types.
        val def = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = ChipsKStockPickingUseCase::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = listOf(),
        )
        scope.module.indexPrimaryType(ScopedInstanceFactory(def))
    }
}
