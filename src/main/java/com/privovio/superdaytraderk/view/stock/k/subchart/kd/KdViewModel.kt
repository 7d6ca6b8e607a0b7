/*
 * Turns a stock's minute or daily K bars into KD values for a sub-chart and exposes them, plus a
 * legend value, as StateFlows. The chart flow runs only while requestEnableState is true. It picks
 * its source by time frame, passes each bar's high, low and close to KdCalculator, and pairs the
 * result with the x-range adjustment flag. The legend flow follows each bundle and the highlighted
 * x index. Both are shared through stateIn, so upstream work runs only while the flows are
 * collected.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.kd

import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKType
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKUseCase
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * stockId and timeFrame are fixed for the view model's life; timeFrame decides both the data
 * source and the x-range used below.
 */
class KdViewModel(
    stockId: String,
    timeFrame: KdTimeFrame,
    minuteKUseCase: MinuteKUseCase,
    dayKUseCase: DayKUseCase,
    sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase,
) : ChartViewModel(
    sameTimeFrameChartSharedUseCase = sameTimeFrameChartSharedUseCase,
) {

    /**
     * kd chart bundle
     */
    val chartBundleState: StateFlow<KdChartBundle> =
        requestEnableState
            .transformLatest { enable ->
                if (enable.not()) {
                    // Disabling emits nothing rather than a reset value, and transformLatest
                    // cancels the running source, so chartBundleState keeps its last bundle until
                    // re-enabled.
                    emitAll(emptyFlow())
                } else {
                    // flowOn moves only the use-case collection onto Dispatchers.IO; the KD
                    // calculation in mapLatest runs in the collector's context and is cancelled
                    // when a newer bar list arrives.
                    emitAll(
                        when (timeFrame) {
                            KdTimeFrame.MIN1 -> minuteKUseCase(
                                stockId = stockId,
                                type = MinuteKType.MIN1
                            ).flowOn(Dispatchers.IO)
                                .mapLatest { list ->
                                    KdCalculator.calculate(list, {
                                        // The three branches differ only in which source flow they
                                        // read; each maps a bar's high, low and close alone into
                                        // KdInput.
                                        KdInput(
                                            high = it.high,
                                            low = it.low,
                                            close = it.close
                                        )
                                    })
                                }
                            KdTimeFrame.MIN5 -> minuteKUseCase(
                                stockId = stockId,
                                type = MinuteKType.MIN5
                            ).flowOn(Dispatchers.IO)
                                .mapLatest { list ->
                                    KdCalculator.calculate(list, {
                                        KdInput(
                                            high = it.high,
                                            low = it.low,
                                            close = it.close
                                        )
                                    })
                                }
                            KdTimeFrame.DAY -> dayKUseCase(stockId)
                                .flowOn(Dispatchers.IO)
                                .mapLatest { list ->
                                    KdCalculator.calculate(list, {
                                        KdInput(
                                            high = it.high,
                                            low = it.low,
                                            close = it.close
                                        )
                                    })
                                }
                        }.transformLatest { list ->
                            val adjustNeedAdjust =
                                isNeedAdjustXRangeState.mapLatest { needAdjust ->
                                    // 需調整時各時間框架的 x 軸範圍
                                    val adjustXRange = if (needAdjust) {
                                        // The when is exhaustive over KdTimeFrame, so a new time
                                        // frame needs its own range here.
                                        when (timeFrame) {
                                            KdTimeFrame.MIN1 -> 270
                                            KdTimeFrame.MIN5 -> 54
                                            KdTimeFrame.DAY -> 120
                                        }
                                    } else {
                                        // null means the chart gets no x-range adjustment.
                                        null
                                    }
                                    KdChartBundle(
                                        adjustXRange = adjustXRange,
                                        kds = list
                                    )
                                }
                            // Each new KD list restarts collection of isNeedAdjustXRangeState, so
                            // a flag change re-emits the current list with a new range without
                            // recalculating KD.
                            emitAll(adjustNeedAdjust)
                        }
                    )
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = sharingStartedWhileSubscribed(),
                initialValue = KdChartBundle(
                    adjustXRange = null,
                    kds = emptyList()
                )
            )

    /**
     * KD legend
     *
     * - 沒有指示線：需找到最後一筆非預設的 kd 顯示
     */
    val legendState = chartBundleState.transformLatest { bundle ->
        highlightXState.mapLatest { index ->
            val validIndex = index ?: when (timeFrame) {
                // 最新時間軸
                KdTimeFrame.DAY -> bundle.kds.lastIndex
                // With no highlight, minute frames skip trailing Kd.default entries; e.g. kds [a,
                // b, default] gives index 1, and an all-default list gives -1.
                KdTimeFrame.MIN1,
                KdTimeFrame.MIN5,
                // 需找到非預設值的 kd
                -> bundle.kds.indexOfLast {
                    it != Kd.default
                }
            }
            // getOrElse turns any out-of-range index, such as -1 from an empty list or a highlight
            // past the end, into Kd.default.
            bundle.kds.getOrElse(validIndex) { Kd.default }
        }.let {
            // A new bundle cancels the previous highlight-following flow and restarts it against
            // the new kds.
            emitAll(it)
        }
    }.stateIn(
        scope = viewModelScope,
        started = sharingStartedWhileSubscribed(),
        initialValue = Kd.default
    )
}
