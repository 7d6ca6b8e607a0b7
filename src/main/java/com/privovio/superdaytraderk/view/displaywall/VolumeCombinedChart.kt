/*
 * Sets up a volume chart on top of BaseCombinedChart. After the base setup runs, the x axis spans
 * 0 to DisplayWallConfig.marketMinuteIndexes with one unit of spacing at each end, and both y axes
 * start at zero.
 */
package com.privovio.superdaytraderk.view.displaywall

import android.content.Context
import android.util.AttributeSet

/**
 * 成交量
 */
class VolumeCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseCombinedChart(context, attrs, defStyle) {

    override fun initChart() {
        super.initChart()

        xAxis.apply {
            // x 軸左右留白
            val space = 2f / 2
            this.spaceMin = space
            this.spaceMax = space
            this.axisMinimum = 0f
            this.axisMaximum = DisplayWallConfig.marketMinuteIndexes.toFloat()
        }
        axisLeft.apply {
            this.axisMinimum = 0f
        }
        axisRight.apply {
            this.axisMinimum = 0f
        }
    }
}
