/*
 * Adds a scoped TopTraderUseCase definition to a Koin scope block without the DSL helper: a
 * BeanDefinition is built, wrapped in ScopedInstanceFactory, and indexed in the block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.k.toptrader.TopTraderUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class TopTraderUseCaseScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, TopTraderUseCase>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(dsl: ScopeDSL) {
        // Keyed by dsl.scopeQualifier, TopTraderUseCase and qualifier; with no secondary types, no
        // supertype lookup finds it.
        val factory = BeanDefinition(dsl.scopeQualifier, TopTraderUseCase::class, qualifier, definition, Kind.Scoped, emptyList())
        ScopedInstanceFactory(factory).also { scopedFactory ->
            dsl.module.indexPrimaryType(scopedFactory)
        }
    }
}
