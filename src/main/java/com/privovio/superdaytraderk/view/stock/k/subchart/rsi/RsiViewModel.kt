/*
 * Turns the stock's daily data into 5- and 10-period RSI series while the subchart is enabled, and
 * reads legend values from those series at the highlighted point. Each bundle is recombined with
 * the x-range adjustment flag, and legendFlow rebuilds whenever the bundle or the highlight
 * changes. Both flows are shared through stateIn while subscribed, with empty initial values.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.rsi

import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class RsiViewModel(
    stockId: String,
    useCase: DayKUseCase,
    sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase
) : ChartViewModel(sameTimeFrameChartSharedUseCase) {
    /**
     * flatMapLatest cancels the previous chain when the enable state changes; when disabled, the
     * empty flow emits nothing, so rsiFlow keeps its last bundle.
     */
    val rsiFlow: StateFlow<RsiChartBundle> = requestEnableState.flatMapLatest { enabled ->
        if (enabled) {
            useCase(stockId).mapLatest { list ->
            RsiChartBundle(
                rsi5 = RsiCalculator.calculate(list, { close }, 5),
                rsi10 = RsiCalculator.calculate(list, { close }, 10),
                visibleXRange = null
            )
        }.flatMapLatest { bundle ->
            isNeedAdjustXRangeState.mapLatest { isNeedAdjustXRange ->
                if (isNeedAdjustXRange) {
                    // Only the visible range changes here; both RSI lists are reused as they are.
                    bundle.copy(visibleXRange = 120)
                }
                else {
                    bundle
                }
            }
        }
    } else {
            emptyFlow()
        }
    }.stateIn(
        viewModelScope,
        sharingStartedWhileSubscribed(),
        RsiChartBundle(
            rsi5 = emptyList(),
            rsi10 = emptyList(),
            visibleXRange = null
        )
    )

    val legendFlow: StateFlow<RsiLegend> = rsiFlow.flatMapLatest { bundle ->
        highlightXState.mapLatest { highlightX ->
        RsiLegend(
            rsi5 = bundle.rsi5.getOrNull(highlightX ?: bundle.rsi5.lastIndex),
            rsi10 = bundle.rsi10.getOrNull(highlightX ?: bundle.rsi10.lastIndex),
        )
    }}.stateIn(
        viewModelScope,
        sharingStartedWhileSubscribed(),
        RsiLegend(
            rsi5 = null,
            rsi10 = null
        )
    )
}
