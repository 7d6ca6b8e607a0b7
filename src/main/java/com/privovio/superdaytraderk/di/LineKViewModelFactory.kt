/*
 * Builds the one-day line chart view model for Koin. The stock id comes from parameter position 0,
 * and the remaining dependencies are resolved from the scope by type. The shared chart use case is
 * fixed to the line qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 一日線 viewModel
 */
internal object LineKViewModelFactory : (Scope, ParametersHolder) -> LineKViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LineKViewModel {
        // The line qualifier is the one the top-trader and volume factories resolve for their LINE
        // time frame.
        return LineKViewModel(
            stockId = parameters.elementAt<String>(0, String::class),
            minuteKUseCase = scope.get(),
            dayTradeKDataStore = scope.get(),
            kToggleDataStore = scope.get(),
            cdpRepository = scope.get(),
            getIndexCandlestickUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            instantTickUseCase = scope.get(),
            stockSharedUseCase = scope.get(),
            sameTimeFrameChartSharedUseCase = scope.get(qualifier = SameTimeFrameChartSharedUseCase.qualifierLine)
        )
    }
}
