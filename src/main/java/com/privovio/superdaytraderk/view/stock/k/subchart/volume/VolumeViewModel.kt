/*
 * Turns a stock's candle stream into the volume series for a sub-chart, plus the single volume
 * value shown in its legend. chartBundleFlow picks minute or day candles by time frame and keeps
 * only their volumes. It combines them with the shared X-range adjust flag into a
 * VolumeChartBundle. legendFlow then reads that bundle together with the highlighted X position.
 * Both are state flows in viewModelScope using the shared while-subscribed policy.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.volume

import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKType
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKUseCase
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

class VolumeViewModel(
    stockId: String,
    timeFrame: VolumeTimeFrame,
    minuteKUseCase: MinuteKUseCase,
    dayKUseCase: DayKUseCase,
    sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase,
) : ChartViewModel(sameTimeFrameChartSharedUseCase) {

    /**
     * X scaling is turned off only for the LINE time frame.
     */
    val isScaleXEnabled = (timeFrame != VolumeTimeFrame.LINE)

    /**
     * Each new requestEnableState value cancels the previous pipeline. A false value maps to
     * flowOf(null), which the scan and filterNotNull below drop, so no new bundle comes from it.
     */
    val chartBundleFlow = requestEnableState.flatMapLatest {
        val originalVolumesFlow: Flow<List<Double>?> = if (!it) flowOf(null)
        else when (timeFrame) {
            // Every branch loads candles on the IO dispatcher and keeps one volume per candle, in
            // candle order.
            VolumeTimeFrame.LINE -> minuteKUseCase(stockId, MinuteKType.LINE)
                .flowOn(Dispatchers.IO)
                .mapLatest { kList -> kList.map { it.volume } }

            VolumeTimeFrame.MIN1 -> minuteKUseCase(stockId, MinuteKType.MIN1)
                .flowOn(Dispatchers.IO)
                .mapLatest { kList -> kList.map { it.volume } }

            VolumeTimeFrame.MIN5 -> minuteKUseCase(stockId, MinuteKType.MIN5)
                .flowOn(Dispatchers.IO)
                .mapLatest { kList -> kList.map { it.volume } }

            VolumeTimeFrame.DAY -> dayKUseCase(stockId)
                .flowOn(Dispatchers.IO)
                .mapLatest { kList -> kList.map { it.volume } }
        }

        // Keep the last list that holds at least one non-NaN volume
        val stableVolumesFlow = originalVolumesFlow
            .scan<List<Double>?, List<Double>?>(null) { stableVolumes, volumes ->
                if (volumes?.any { !it.isNaN() } == true) volumes else stableVolumes
            }
            .filterNotNull()

        // A bundle is rebuilt whenever the adjust flag changes, always from the latest stable
        // volume list.
        stableVolumesFlow.flatMapLatest { stableVolumes ->
            isNeedAdjustXRangeState.mapLatest {
                VolumeChartBundle(
                    range = when (timeFrame) {
                        // LINE gets no fixed range; the other time frames each pass their own
                        // constant.
                        VolumeTimeFrame.LINE -> null
                        VolumeTimeFrame.MIN1 -> 270
                        VolumeTimeFrame.MIN5 -> 54
                        VolumeTimeFrame.DAY -> 120
                    },
                    isNeedAdjust = it,
                    volumes = stableVolumes
                )
            }
        }
    }.stateIn(viewModelScope, sharingStartedWhileSubscribed(), null)

    val legendFlow = chartBundleFlow
        .filterNotNull()
        .flatMapLatest { chartBundle ->
            highlightXState.mapLatest { highlightX ->
                val volumes = chartBundle.volumes
                // For DAY the default is the last index even if that volume is NaN. Other frames
                // use the last entry passing isValid, or -1 if none does.
                val defaultIndex = when (timeFrame) {
                    VolumeTimeFrame.DAY -> (volumes.size - 1)
                    else -> volumes.indexOfLast { it.isValid() }
                }
                // With volumes [5.0, 7.0, NaN] on MIN1 and no highlight, the index is 1, giving
                // 7.0. A highlightX of 5, or a default of -1, makes getOrNull return null, which
                // then goes through orNaN.
                val index = highlightX ?: defaultIndex
                volumes.getOrNull(index).orNaN()
            }
        }.stateIn(viewModelScope, sharingStartedWhileSubscribed(), Double.NaN)
}
