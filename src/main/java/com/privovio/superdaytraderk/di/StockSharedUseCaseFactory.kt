/*
 * Creates a StockSharedUseCase with no dependencies, reading neither the scope nor the parameters,
 * so each call returns a new instance.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.StockSharedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StockSharedUseCaseFactory :
    (Scope, ParametersHolder) -> StockSharedUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockSharedUseCase {
        return StockSharedUseCase()
    }
}
