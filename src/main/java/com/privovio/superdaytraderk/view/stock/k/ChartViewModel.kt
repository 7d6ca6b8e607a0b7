/*
 * Base view model for charts that keeps one flag of its own and forwards everything else to a
 * SameTimeFrameChartSharedUseCase. The matrix, highlight, action and X-range flows are the use
 * case's own StateFlows. Every view model built with the same use case instance therefore reads
 * and writes one shared state. Only requestEnableState belongs to each instance, and only
 * subclasses can read it.
 */
package com.privovio.superdaytraderk.view.stock.k

import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

abstract class ChartViewModel(private val sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase) :
    ViewModel() {

    // 是否允許請求
    protected val requestEnableState = MutableStateFlow(false)

    // 是否調整LineChart 的 X 軸可視範圍
    // true 為調整
    // false 為不調整
    val isNeedAdjustXRangeState =
        sameTimeFrameChartSharedUseCase.isNeedAdjustXRangeState

    // 標示的 X 位置，發佈給所有共用此狀態的圖表
    val highlightXState =
        sameTimeFrameChartSharedUseCase.highlightXState

    // 當 LineChart 可視區間 Matrix 發生變化時
    // 發布不同的 Matrix，讓其他LineChart 設定可視範圍
    val chartMatrixState =
        sameTimeFrameChartSharedUseCase.chartMatrixState

    // 圖表目前的操作狀態
    val chartActionState =
        sameTimeFrameChartSharedUseCase.chartActionState

    fun setRequestEnable(enable: Boolean) {
        requestEnableState.value = enable
    }

    /**
     * Publishing a matrix also sets isNeedAdjustXRangeState to false in the use case. Every chart
     * sharing it sees false until reset is called.
     */
    fun setMatrix(matrix: Matrix) {
        sameTimeFrameChartSharedUseCase.setMatrix(matrix)
    }

    fun setChartAction(action: ChartAction) {
        sameTimeFrameChartSharedUseCase.setChartAction(action)
    }

    fun setHighlightX(x: Int?) {
        sameTimeFrameChartSharedUseCase.setHighlightX(x)
    }
}
