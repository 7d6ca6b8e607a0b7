/*
 * Builds a DayTradeVolumeViewModel for one stock, whose id the caller passes as a String at index
 * 0, with the day-K use case resolved unqualified from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.subchart.daytradevolume.DayTradeVolumeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The shared chart use case is always resolved under qualifierDay, because no caller parameter
 * selects another.
 */
internal val dayTradeVolumeViewModelFactory: (Scope, ParametersHolder) -> DayTradeVolumeViewModel =
    { scope, params ->
        val stockId = params.elementAt<String>(0, String::class)
        DayTradeVolumeViewModel(
            stockId = stockId,
            dayKUseCase = scope.get(),
            sameTimeFrameChartSharedUseCase = scope.get(SameTimeFrameChartSharedUseCase.qualifierDay)
        )
    }
