/*
 * Builds a MacdViewModel from a stock id (String, index 0) and a MacdTimeFrame (index 1). The time
 * frame goes to the view model and also picks which qualified SameTimeFrameChartSharedUseCase it
 * receives.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val macdViewModelFactory: (Scope, ParametersHolder) -> MacdViewModel = { scope, params ->
    val stockId = params.elementAt<String>(0, String::class)
    val macdTimeFrame = params.elementAt<MacdTimeFrame>(1, MacdTimeFrame::class)
    val minuteKTimeFrame = when (macdTimeFrame) {
        // The when has no else, so every MacdTimeFrame must map to a qualifier here; for example,
        // MIN5 resolves the instance bound under qualifierMin5.
        MacdTimeFrame.MIN1 -> SameTimeFrameChartSharedUseCase.qualifierMin1
        MacdTimeFrame.MIN5 -> SameTimeFrameChartSharedUseCase.qualifierMin5
        MacdTimeFrame.DAY -> SameTimeFrameChartSharedUseCase.qualifierDay
    }
    MacdViewModel(
        stockId = stockId,
        timeFrame = macdTimeFrame,
        minuteKUseCase = scope.get(),
        dayKUseCase = scope.get(),
        sameTimeFrameChartSharedUseCase = scope.get(minuteKTimeFrame)
    )
}
