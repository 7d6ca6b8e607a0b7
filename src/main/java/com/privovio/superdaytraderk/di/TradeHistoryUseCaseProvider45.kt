/*
 * Supplies TradeHistoryUseCase in the shape of a Koin definition lambda, resolving it from
 * domainScope under the stored qualifier instead of the calling scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [TradeHistoryUseCase] from the domain scope.
 */
class TradeHistoryUseCaseProvider45(private val qualifier: Qualifier?): Function2<Scope, ParametersHolder, TradeHistoryUseCase>  {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): TradeHistoryUseCase {
        // Both invoke arguments are unused, and null forwards no parameters to this domainScope
        // lookup.
        return domainScope.get(
            TradeHistoryUseCase::class,
            qualifier,
            null
        )
    }
}
