/*
 * Gives Koin a definition function that resolves StockSharedUseCase from domainScope with a fixed
 * qualifier, regardless of which scope invokes it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.StockSharedUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class StockSharedUseCaseLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, StockSharedUseCase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): StockSharedUseCase {
        // Passing null parameters means the holder's values never reach the instance.
        return domainScope.get<StockSharedUseCase>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
