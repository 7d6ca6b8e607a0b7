/*
 * Builds the top-trader sub-chart view model from a stock id and a time frame passed as
 * parameters. LINE, MIN1 and MIN5 each map to the shared chart use case qualifier of the same
 * name. There is no day frame, so the day qualifier is never requested.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.subchart.toptrader.TopTraderTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.toptrader.TopTraderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopTraderViewModelFactory : (Scope, ParametersHolder) -> TopTraderViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TopTraderViewModel {
        val commodityId = parameters.elementAt<String>(0, String::class)
        // Position 1 must hold a TopTraderTimeFrame, and position 0 the String id.
        val timeFrame = parameters.elementAt<TopTraderTimeFrame>(1, TopTraderTimeFrame::class)

        // The `when` is exhaustive with no else. For example, LINE resolves qualifierLine, which
        // is the same one the line chart factory uses.
        val qualifier = when (timeFrame) {
            TopTraderTimeFrame.LINE -> SameTimeFrameChartSharedUseCase.qualifierLine
            TopTraderTimeFrame.MIN1 -> SameTimeFrameChartSharedUseCase.qualifierMin1
            TopTraderTimeFrame.MIN5 -> SameTimeFrameChartSharedUseCase.qualifierMin5
        }

        // Here the qualifier is passed positionally as the first argument of `get`, with the same
        // effect as the named form used in the other factories.
        return TopTraderViewModel(
            stockId = commodityId,
            timeFrame = timeFrame,
            topTraderUseCase = scope.get(),
            minuteKUseCase = scope.get(),
            sameTimeFrameChartSharedUseCase = scope.get(qualifier)
        )
    }

}
