/*
 * A combined chart that applies the base setup and then pads the x axis on both sides.
 */
package com.privovio.superdaytraderk.view.displaywall

import android.content.Context
import android.util.AttributeSet

/**
 * @see [DisplayWallConfig]
 */
class QuarterCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseCombinedChart(context, attrs, defStyle) {
    override fun initChart() {
        super.initChart()

        xAxis.apply {

            // 2 / 2f = 1f, a padding of one x unit at each end.
            val offset = 2 / 2f
            spaceMin = offset
            spaceMax = offset
        }
    }
}
