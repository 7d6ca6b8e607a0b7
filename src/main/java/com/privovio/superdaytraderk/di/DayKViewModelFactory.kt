/*
 * Builds the day-K view model for Koin. The stock id comes from the caller's parameters, and every
 * other dependency is resolved from the scope by type. The shared chart use case is resolved under
 * the day qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.mainchart.day.DayKViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 日K viewModel
 */
internal object DayKViewModelFactory : (Scope, ParametersHolder) -> DayKViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DayKViewModel {
        // The caller must pass the stock id as a String at position 0. The qualifier is fixed
        // here, unlike the sub-chart factories, which choose one by time frame.
        return DayKViewModel(
            stockId = parameters.elementAt<String>(0, String::class),
            dayKUseCase = scope.get(),
            datastore = scope.get(),
            kMaDataStore = scope.get(),
            kIndicatorDataStore = scope.get(),
            kCostRepository = scope.get(),
            sameTimeFrameChartSharedUseCase = scope.get(qualifier = SameTimeFrameChartSharedUseCase.qualifierDay)
        )
    }
}
