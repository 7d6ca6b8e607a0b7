/*
 * Builds the day-trade volume sub-chart and legend state for one stock from its daily K data.
 * While requestEnableState is true, each day's entry pairs its day-trade volume with that volume
 * divided by total volume. Each list is then rejoined with isNeedAdjustXRangeState into a bundle.
 * The legend combines the latest bundle with highlightXState to pick one entry. Both flows start
 * as null and run in viewModelScope under sharingStartedWhileSubscribed.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.daytradevolume

import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class DayTradeVolumeViewModel(
    stockId: String,
    dayKUseCase: DayKUseCase,
    sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase
) : ChartViewModel(sameTimeFrameChartSharedUseCase) {

    val chartBundleState: StateFlow<DayTradeVolumeChartBundle?>
    /**
     * Null before any bundle exists, and when the index misses the list, including an empty list
     * where lastIndex is -1.
     */
    val legendState: StateFlow<DayTradeVolume?>

    init {
        // transformLatest cancels the running load whenever the flag changes, so disabling stops
        // collection.
        val flow = requestEnableState.transformLatest {
            val dayTradeVolumeFlow = if (it) {
                // For example, 300 of 1,000 gives a rate of 0.3; zero volume yields NaN or
                // Infinity.
                dayKUseCase.invoke(stockId)
                    .flowOn(Dispatchers.IO)
                    .mapLatest { dayKs ->
                        dayKs.map { dayK -> DayTradeVolume(dayK.dayTradeVolume, dayK.dayTradeVolume / dayK.volume) }
                    }
                    .transformLatest { dayTradeVolumes ->
                        emitAll(isNeedAdjustXRangeState.mapLatest { DayTradeVolumeChartBundle(dayTradeVolumes, it) })
                    }
            } else {
                // When disabled, nothing is emitted, so chartBundleState keeps its last value.
                emptyFlow()
            }
            emitAll(dayTradeVolumeFlow)
        }
        chartBundleState = flow.stateIn(viewModelScope, sharingStartedWhileSubscribed(), null)

        // Without a highlighted x, the legend shows the last entry.
        legendState = chartBundleState.transformLatest { bundle ->
            emitAll(highlightXState.mapLatest { highlightX ->
                bundle?.volumes?.let { volumes -> volumes.getOrNull(highlightX ?: volumes.lastIndex) }
            })
        }.stateIn(viewModelScope, sharingStartedWhileSubscribed(), null)
    }
}
