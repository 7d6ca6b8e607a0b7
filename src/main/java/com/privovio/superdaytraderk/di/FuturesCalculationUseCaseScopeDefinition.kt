/*
 * Adds one scoped FuturesCalculationUseCase entry, under the given qualifier, to whichever
 * ScopeDSL it is invoked with, usually paired with a factory that returns Any.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.futurescalculation.FuturesCalculationUseCase
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

class FuturesCalculationUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, Any>
) : Function1<ScopeDSL, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeDsl: ScopeDSL) {
        // This cast is unchecked, so a definition returning something other than
        // FuturesCalculationUseCase fails only when the instance is used.
        scopeDsl.scoped<FuturesCalculationUseCase>(
            qualifier = qualifier,
            definition = definition as Definition<FuturesCalculationUseCase>
        )
    }
}
