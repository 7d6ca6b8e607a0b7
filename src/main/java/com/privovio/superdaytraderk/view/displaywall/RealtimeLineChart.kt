/*
 * A static line chart whose x values are minute offsets into the trading session. initChart()
 * hides all decoration and touch, installs the realtime line renderer, and pins the x axis from 0
 * to DisplayWallConfig.marketMinuteIndexes. Because of that range, a point's horizontal position
 * depends only on its minute and not on how much of the day has data, so a partial session fills
 * only the left part of the chart.
 */
package com.privovio.superdaytraderk.view.displaywall

import android.content.Context
import android.util.AttributeSet
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.stuff.charts.renderer.data.RealtimeLineChartRenderer
import com.github.mikephil.charting.charts.LineChart

/**
 * X 軸單位是分鐘的曲線圖
 */
class RealtimeLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    fun initChart() {

        setMinOffset(0f)

        setDrawGridBackground(false)
        setDrawBorders(false)

        // Unlike BaseCombinedChart, an empty chart shows a visible no-data message.
        setNoDataText("暫無資料")
        setNoDataTextColor(context.getColorCompat(R.color.unselect))

        description.isEnabled = false
        legend.isEnabled = false

        setTouchEnabled(false)

        renderer = RealtimeLineChartRenderer(
            this, animator, viewPortHandler
        )

        xAxis.apply {

            val offset = 2 / 2f
            spaceMin = offset
            spaceMax = offset
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawLimitLinesBehindData(true)

            axisMinimum = 0f
            // Ends at 271, the session's minute-slot count.
            axisMaximum = DisplayWallConfig.marketMinuteIndexes.toFloat()
        }
        axisRight.isEnabled = false
        axisLeft.isEnabled = false
    }
}
