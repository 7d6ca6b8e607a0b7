/*
 * Builds an RsiViewModel for the stock id given as a String at index 0, pairing an unqualified use
 * case with the day-qualified SameTimeFrameChartSharedUseCase.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.subchart.rsi.RsiViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * There is no time-frame parameter, so RSI always uses the day qualifier.
 */
internal val rsiViewModelFactory: (Scope, ParametersHolder) -> RsiViewModel = { scope, params ->
    val stockId = params.elementAt<String>(0, String::class)
    RsiViewModel(
        stockId = stockId,
        useCase = scope.get(),
        sameTimeFrameChartSharedUseCase = scope.get(SameTimeFrameChartSharedUseCase.qualifierDay)
    )
}
