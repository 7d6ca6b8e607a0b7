/*
 * Exposes PriceStatisticUseCase through a function shaped like a Koin definition lambda, though
 * the instance always comes from domainScope under the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [PriceStatisticUseCase] from the domain scope.
 */
class PriceStatisticUseCaseProvider35(private val qualifier: Qualifier?): Function2<Scope, ParametersHolder, PriceStatisticUseCase>  {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): PriceStatisticUseCase {
        // The passed scope and parameters are ignored, and the null argument means no parameters
        // reach the domainScope lookup.
        return domainScope.get(
            PriceStatisticUseCase::class,
            qualifier,
            null
        )
    }
}
