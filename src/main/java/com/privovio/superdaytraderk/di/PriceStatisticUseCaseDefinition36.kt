/*
 * Packages a Koin scoped declaration of PriceStatisticUseCase as a function object; calling it
 * with a ScopeDSL registers the stored definition lambda under the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Registers [PriceStatisticUseCase] as a scoped definition.
 */
class PriceStatisticUseCaseDefinition36(
    private val qualifier: Qualifier?,
    private val definition: Scope.(ParametersHolder) -> PriceStatisticUseCase
): Function1<ScopeDSL, Unit>  {
    override fun invoke(scope: ScopeDSL) {
        // A null qualifier registers the plain type binding; the lambda runs lazily, at most once
        // per scope instance.
        scope.scoped<PriceStatisticUseCase> (
            qualifier ,
            definition,
        )
    }
}
