/*
 * Base class for combined charts used as static displays. Calling initChart() strips the borders,
 * grid, labels, legend, description and both y axes, turns off touch, and installs a custom
 * combined renderer. Subclasses override initChart(), call super first, and then adjust the x
 * axis.
 */
package com.privovio.superdaytraderk.view.displaywall

import android.content.Context
import android.util.AttributeSet
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.stuff.charts.renderer.data.CustomCombinedChartRenderer
import com.github.mikephil.charting.charts.CombinedChart

/**
 * 共同 [CombinedChart] 的屬性設置
 * @see RealtimeLineChart
 */
abstract class BaseCombinedChart @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : CombinedChart(context, attrs, defStyle) {

    open fun initChart() {

        setMinOffset(0f)

        setDrawGridBackground(false)
        setDrawBorders(false)

        // With an empty no-data text, a chart with no data is drawn blank.
        setNoDataText("")
        setNoDataTextColor(context.getColorCompat(R.color.unselect))

        description.isEnabled = false
        legend.isEnabled = false

        // Touch is off, so the chart cannot be dragged, zoomed or highlighted.
        setTouchEnabled(false)

        // Built from the chart's own animator and viewport handler so that drawing uses the same
        // scaling and animation state.
        val combinedChartRenderer =
                CustomCombinedChartRenderer(this, mAnimator, mViewPortHandler)

        renderer = combinedChartRenderer

        xAxis.apply {

            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawLimitLinesBehindData(true)
        }
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
    }

}
