/*
 * Holds the state that charts of one time frame share: the current action, the last visible-area
 * matrix, a highlighted X and whether the X range still needs adjusting. Writers call the setters,
 * and readers collect the read-only StateFlows. setMatrix and reset work as a pair. setMatrix
 * publishes a matrix and turns X adjustment off. reset clears the matrix and highlight and turns
 * adjustment back on.
 */
package com.privovio.superdaytraderk.view.stock.k

import android.graphics.Matrix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.qualifier.named

/**
 * 同時分價量表共用的資訊
 */
class SameTimeFrameChartSharedUseCase {

    /**
     * Koin named qualifiers LINE, MIN1, MIN5 and DAY; nothing in this class reads them.
     */
    companion object {
        val qualifierLine = named("LINE")
        val qualifierMin1 = named("MIN1")
        val qualifierMin5 = named("MIN5")
        val qualifierDay = named("DAY")
    }

    private val _chartActionState = MutableStateFlow(ChartAction.STOP_SCROLL)
    val chartActionState: StateFlow<ChartAction> = _chartActionState.asStateFlow()

    private val _chartMatrixState = MutableStateFlow<ChartMatrix?>(null)

    /**
     * 共用的圖表 Matrix 資訊
     */
    val chartMatrixState: StateFlow<ChartMatrix?> = _chartMatrixState.asStateFlow()

    private val _isNeedAdjustXRangeState = MutableStateFlow(true)
    val isNeedAdjustXRangeState: StateFlow<Boolean> = _isNeedAdjustXRangeState.asStateFlow()

    private val _highlightXState = MutableStateFlow<Int?>(null)
    val highlightXState: StateFlow<Int?> = _highlightXState.asStateFlow()

    /**
     * Scratch buffer reused by every setMatrix call; getValues fills all nine entries, and only
     * the scale and translation entries are read.
     */
    private val sourceValues = FloatArray(9)

    fun setChartAction(action: ChartAction) {
        _chartActionState.value = action
    }

    fun setMatrix(matrix: Matrix) {
        //Get ScaleX & TransX from Matrix
        matrix.getValues(sourceValues)
        // MutableStateFlow skips a value equal to the current one. The stored Matrix may be the
        // same object each time, so the captured scaleX and transX snapshots are what make a
        // changed zoom or pan count as a new value.
        _chartMatrixState.value = ChartMatrix(matrix, sourceValues[Matrix.MSCALE_X], sourceValues[Matrix.MTRANS_X])
        _isNeedAdjustXRangeState.value = false
    }

    fun setHighlightX(x: Int?) {
        _highlightXState.value = x
    }

    /**
     * chartActionState is left as it is.
     */
    fun reset() {
        _chartMatrixState.value = null
        _isNeedAdjustXRangeState.value = true
        _highlightXState.value = null
    }

}
