/*
 * Builds the KD sub-chart view model from two positional parameters, a stock id and a time frame.
 * The time frame picks a qualifier, and the shared chart use case is resolved under it. A MIN1 or
 * MIN5 KD chart therefore asks for the same qualified use case as the minute-K factory, and a DAY
 * chart asks for the same one as the day-K factory.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.subchart.kd.KdTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.kd.KdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 副圖 kd值
 */
internal object KdViewModelFactory : (Scope, ParametersHolder) -> KdViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): KdViewModel {
        val commodityId = parameters.elementAt<String>(0, String::class)
        // Position 1 must hold a KdTimeFrame, after the String id at position 0.
        val timeFrame = parameters.elementAt<KdTimeFrame>(1, KdTimeFrame::class)

        // The `when` has no else branch, so a new KdTimeFrame constant will not compile until it
        // is mapped here. For example, MIN5 maps to qualifierMin5.
        val qualifier = when (timeFrame) {
            KdTimeFrame.MIN1 -> SameTimeFrameChartSharedUseCase.qualifierMin1
            KdTimeFrame.MIN5 -> SameTimeFrameChartSharedUseCase.qualifierMin5
            KdTimeFrame.DAY -> SameTimeFrameChartSharedUseCase.qualifierDay
        }

        // Both the minute and day use cases are injected whatever the time frame is.
        return KdViewModel(
            stockId = commodityId,
            timeFrame = timeFrame,
            minuteKUseCase = scope.get(),
            dayKUseCase = scope.get(),
            sameTimeFrameChartSharedUseCase = scope.get(qualifier = qualifier)
        )
    }
}
