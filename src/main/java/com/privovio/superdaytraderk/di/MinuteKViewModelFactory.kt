/*
 * Builds the minute-K view model from a stock id and a minute time frame passed as positional
 * parameters. The time frame chooses which qualified shared chart use case is resolved, matching
 * the qualifier that the KD, top-trader and volume factories use for the same frame. All other
 * dependencies come from the scope by type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKTimeFrame
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 分K viewModel
 */
internal object MinuteKViewModelFactory : (Scope, ParametersHolder) -> MinuteKViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MinuteKViewModel {
        val commodityId = parameters.elementAt<String>(0, String::class)
        // Position 1 must hold a MinuteKTimeFrame. The same value is both passed to the view model
        // and used to pick the qualifier.
        val timeFrame = parameters.elementAt<MinuteKTimeFrame>(1, MinuteKTimeFrame::class)

        // Only MIN1 and MIN5 exist, so the line and day qualifiers are never used here. A new
        // constant fails compilation until it is mapped.
        val qualifier = when (timeFrame) {
            MinuteKTimeFrame.MIN1 -> SameTimeFrameChartSharedUseCase.qualifierMin1
            MinuteKTimeFrame.MIN5 -> SameTimeFrameChartSharedUseCase.qualifierMin5
        }

        // The index and tick use cases are injected for every time frame.
        return MinuteKViewModel(
            stockId = commodityId,
            minuteTimeFrame = timeFrame,
            minuteKUseCase = scope.get(),
            kToggleDataStore = scope.get(),
            cdpRepository = scope.get(),
            indexCommodityUseCase = scope.get(),
            getIndexCandlestickUseCase = scope.get(),
            tradeDateUseCase = scope.get(),
            instantTickUseCase = scope.get(),
            stockSharedUseCase = scope.get(),
            kMaDataStore = scope.get(),
            sameTimeFrameChartSharedUseCase = scope.get(qualifier = qualifier)
        )
    }
}
