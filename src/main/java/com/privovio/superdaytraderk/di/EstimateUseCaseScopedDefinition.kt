/*
 * Adds EstimateUseCase as a Kind.Scoped definition to the module behind a ScopeDSL. The
 * BeanDefinition carries the scope's qualifier, the optional bean qualifier and the creating
 * lambda. The ScopedInstanceFactory then keeps one instance for each open scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.estimate.usecase.EstimateUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class EstimateUseCaseScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> EstimateUseCase
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        val beanDefinition = BeanDefinition<EstimateUseCase>(
            scopeQualifier = scope.scopeQualifier,
            primaryType = EstimateUseCase::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )

        val factory = ScopedInstanceFactory(beanDefinition)
        // Because secondaryTypes is empty, indexing covers only the primary type plus both
        // qualifiers. A second registration with the same three values lands on the same index
        // key.
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
