package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.StockSharedUseCase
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
 * Adds StockSharedUseCase to the scope being built as a Scoped definition, so each scope instance
 * holds its own instance.
 */
internal class StockSharedUseCaseScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, StockSharedUseCase>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(dsl: ScopeDSL) {
        // The definition binds to the current scope's qualifier as a Scoped definition, indexed
        // under the primary type only (scoped builds and registers it), so only a
        // StockSharedUseCase request finds it.
        dsl.scoped<StockSharedUseCase>(qualifier) { params -> definition(this, params) }
    }
}
