/*
 * Declares Retrofit as a scoped Koin definition inside the calling scope block. The function
 * passed as definition, for example a RetrofitFromDomainScope, whose type matches, runs at the
 * first request in each open scope, and its result is reused there.
 */
package com.privovio.superdaytraderk.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import retrofit2.Retrofit

class RetrofitScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, Any?>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        val beanDefinition = BeanDefinition<Any?>(
            scopeQualifier = scopeDSL.scopeQualifier,
            definition = definition,
            qualifier = qualifier,
            primaryType = Retrofit::class,
            kind = Kind.Scoped
        )
        // This indexing is the step that makes the bean reachable by the Retrofit type and the
        // qualifier within the scope.
        ScopedInstanceFactory<Any?>(beanDefinition)
            .also { scopeDSL.module.indexPrimaryType(it) }
            .let { Pair(scopeDSL.module, it) }
    }

}
