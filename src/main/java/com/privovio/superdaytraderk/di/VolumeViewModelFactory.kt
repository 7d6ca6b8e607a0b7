/*
 * Builds the volume sub-chart view model from a stock id and a time frame passed as positional
 * parameters. Volume accepts all four frames, so its mapping reaches every shared chart use case
 * qualifier: line, one-minute, five-minute and day. The chosen qualifier ties it to the same use
 * case definition that the matching main-chart factory asks for.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.subchart.volume.VolumeTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.volume.VolumeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 成交量 副圖
 */
internal object VolumeViewModelFactory : (Scope, ParametersHolder) -> VolumeViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): VolumeViewModel {
        val commodityId = parameters.elementAt<String>(0, String::class)
        // Position 1 must be a VolumeTimeFrame, and position 0 the String id.
        val timeFrame = parameters.elementAt<VolumeTimeFrame>(1, VolumeTimeFrame::class)

        // There is no else branch, so each new VolumeTimeFrame must be given a qualifier here
        // before the code compiles. For example, DAY resolves qualifierDay.
        val qualifier = when (timeFrame) {
            VolumeTimeFrame.LINE -> SameTimeFrameChartSharedUseCase.qualifierLine
            VolumeTimeFrame.MIN1 -> SameTimeFrameChartSharedUseCase.qualifierMin1
            VolumeTimeFrame.MIN5 -> SameTimeFrameChartSharedUseCase.qualifierMin5
            VolumeTimeFrame.DAY -> SameTimeFrameChartSharedUseCase.qualifierDay
        }

        // Minute and day use cases are both injected, whichever frame was chosen.
        return VolumeViewModel(
            stockId = commodityId,
            timeFrame = timeFrame,
            minuteKUseCase = scope.get(),
            dayKUseCase = scope.get(),
            sameTimeFrameChartSharedUseCase = scope.get(qualifier = qualifier)
        )
    }
}
