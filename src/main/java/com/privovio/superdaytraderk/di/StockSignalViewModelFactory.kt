/*
 * Builds a StockSignalViewModel from three positional parameters that callers must pass in this
 * order: stock id (String), then StockAction, then StockSignalType. The four use cases resolve
 * unqualified from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.StockAction
import com.privovio.superdaytraderk.view.stock.StockSignalType
import com.privovio.superdaytraderk.view.stock.signal.StockSignalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Values are read purely by position, so a caller that passes the same three values in another
 * order does not get them matched up by type.
 */
internal val stockSignalViewModelFactory: (Scope, ParametersHolder) -> StockSignalViewModel =
    { scope, params ->
        val stockId = params.elementAt<String>(0, String::class)
        val stockAction = params.elementAt<StockAction>(1, StockAction::class)
        val signalType = params.elementAt<StockSignalType>(2, StockSignalType::class)
        StockSignalViewModel(
            stockId = stockId,
            stockAction = stockAction,
            signalType = signalType,
            stockMultiSignalUseCase = scope.get(),
            stocksSignalsUseCase = scope.get(),
            highlightTimeUseCase = scope.get(),
            trialAvailableUseCase = scope.get()
        )
    }
