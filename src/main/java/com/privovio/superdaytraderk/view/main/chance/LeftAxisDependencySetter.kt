/*
 * A function object that assigns a LineDataSet to the chart's left Y axis when invoked.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet

private object LeftAxisDependencySetter : (LineDataSet) -> Unit {
    override fun invoke(lineDataSet: LineDataSet) {
        lineDataSet.axisDependency = YAxis.AxisDependency.LEFT
    }
}
