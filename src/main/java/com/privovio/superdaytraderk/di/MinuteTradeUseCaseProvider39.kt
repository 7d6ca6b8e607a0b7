/*
 * Supplies MinuteTradeUseCase in the Scope.(ParametersHolder) shape of a Koin definition lambda,
 * but delegates the lookup to domainScope under the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [MinuteTradeUseCase] from the domain scope.
 */
class MinuteTradeUseCaseProvider39(private val qualifier: Qualifier?): Function2<Scope, ParametersHolder, MinuteTradeUseCase>  {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): MinuteTradeUseCase {
        // Neither the passed scope nor its parameters are used, and the null argument forwards no
        // parameters to this lookup.
        return domainScope.get(
            MinuteTradeUseCase::class,
            qualifier,
            null
        )
    }
}
