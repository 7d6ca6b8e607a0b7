package com.privovio.superdaytraderk.stuff.charts.listener

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.BarLineChartTouchListener

/**
 * Touch listener for a chart inside a scrolling parent (a pager or a scrolling column).
 *
 * The parent is kept from taking the touches over while the chart pans or zooms; with
 * [isForceLockParent] it is kept off from the first touch down, so a long press or a drag along the
 * chart is never handed to the parent. It is released when the finger lifts or the gesture is
 * cancelled.
 *
 * @param matrix the touch matrix the chart's view-port handler shares
 * @param friction how far (dp) a finger must move before the touch counts as a drag
 */
class NestedScrollChartTouchListener(
    private val chart: BarLineChartBase<*>,
    matrix: Matrix,
    friction: Float
) : BarLineChartTouchListener(chart, matrix, friction) {

    /**
     * Callers set it as a property or through [setForceLockParent]; the property's own setter gets
     * another JVM name so the two do not clash.
     */
    @set:JvmName("updateForceLockParent")
    var isForceLockParent: Boolean = false

    fun setForceLockParent(forceLockParent: Boolean) {
        isForceLockParent = forceLockParent
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (isForceLockParent && event.actionMasked == MotionEvent.ACTION_DOWN) {
            chart.disableScroll()
        }
        val handled = super.onTouch(v, event)
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> chart.enableScroll()
        }
        return handled
    }
}
