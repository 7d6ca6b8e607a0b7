package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksUseCase
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Adds PopularStocksUseCase to the scope being built as a Scoped definition, so each scope
 * instance holds its own instance.
 */
internal class PopularStocksUseCaseScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, PopularStocksUseCase>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(dsl: ScopeDSL) {
        // The definition binds to the current scope's qualifier. Empty secondary types mean only a
        // PopularStocksUseCase request finds it.
        val factory = BeanDefinition(
            scopeQualifier = dsl.scopeQualifier,
            primaryType = PopularStocksUseCase::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )
        // Indexing under the primary type is what registers the definition. Building the factory
        // alone adds nothing to the module.
        ScopedInstanceFactory(factory).also { scopedFactory ->
            dsl.module.indexPrimaryType(scopedFactory)
        }
    }
}
