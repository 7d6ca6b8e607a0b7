/*
 * Renders the volume sub-chart: a legend line showing the current legend value in 張, above a
 * combined line and bar chart built from the bundle's volume list. The view model supplies state
 * for the legend, chart bundle, highlight x, matrix and chart action. The chart's callbacks write
 * highlight, matrix and action back to the view model, and `update` re-applies that state on each
 * pass, so gestures round-trip through shared state. Chart data is rebuilt only when the volume
 * list changes.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.volume

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.stuff.charts.formatter.LargeValueFormatter
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.view.stock.k.ChartAction
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.stock.k.SubChartLegendText
import com.privovio.superdaytraderk.view.stock.k.getBarDataSet
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.privovio.superdaytraderk.view.stock.k.withText
import com.privovio.superdaytraderk.view.stock.k.subchart.SubCombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

@Composable
fun VolumeScreen(viewModel: VolumeViewModel) {
    // Forwards the request-enable flag from `ObserveRequestEnable` to the view model on every
    // change.
    ObserveRequestEnable {
        viewModel.setRequestEnable(it)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val legend by viewModel.legendFlow.collectAsState()
        SubChartLegendText {
            withText("${legend.toAccountingString()} 張", colorTitleDark)
        }
        val context = LocalContext.current
        val chartBundle by viewModel.chartBundleFlow.collectAsState()
        val volumes = chartBundle?.volumes
        // For equal yLeft, yRight axis height
        val data: CombinedData? = remember(volumes) {
            // A null or empty list yields null data, and `update` never assigns null, so the chart
            // keeps whatever data it last showed.
            if (volumes.isNullOrEmpty()) {
                null
            } else {
                // A flat zero line with one point per volume index keeps the x range covering
                // every index even when bars are dropped. For example, 5 volumes with index 2
                // invalid give line points at x 0..4 and bars at 0, 1, 3 and 4.
                val lineDataSet = getLineDataSet(
                    List(volumes.size) { Entry(it.toFloat(), 0f) },
                    0,
                    "chartData"
                ) {
                    setDrawHorizontalHighlightIndicator(false)
                }
                val lineData = LineData(lineDataSet)
                val barData = BarData(
                    getBarDataSet(
                        volumes.mapIndexedNotNull { index, i ->
                            if (i.isValid()) {
                                // The bar's x is the original list index, not its position in the
                                // filtered list, so bars stay aligned with the line points.
                                BarEntry(index.toFloat(), i.toFloat())
                            } else {
                                null
                            }
                        },
                        context.getColorCompat(R.color.unselect)
                    )
                )
                createCombinedData(lineData, barData)
            }
        }
        // This holds `isNeedAdjust`, not a range, and is null without a bundle, so the zoom step
        // below runs only when it is exactly true.
        val visibleXRange = chartBundle?.isNeedAdjust
        val highlightX by viewModel.highlightXState.collectAsState()
        val matrix by viewModel.chartMatrixState.collectAsState()
        val action by viewModel.chartActionState.collectAsState()
        AndroidView(
            factory = { ctx ->
                SubCombinedChart(ctx).apply {
                    isScaleXEnabled = viewModel.isScaleXEnabled
                    // The right axis starts at zero with no headroom. It draws exactly two labels,
                    // forced to the axis minimum and maximum.
                    axisRight.apply {
                        spaceTop = 0F
                        setLabelCount(2, true)
                        valueFormatter = LargeValueFormatter()
                        axisMinimum = 0F
                    }
                    axisLeft.axisMinimum = 0F
                    // These callbacks only report to the view model; their values come back
                    // through the collected state and are applied in `update`.
                    onHighlightXChanged = {
                        viewModel.setHighlightX(it)
                    }
                    onMatrixXChanged = {
                        viewModel.setMatrix(it)
                    }
                    onActionChanged = {
                        viewModel.setChartAction(it)
                    }
                }
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            update = {
                if (it.data != data && data != null) {
                    // Data is assigned only when it differs and is non-null, so unrelated
                    // recompositions do not reset the chart.
                    it.data = data
                    it.invalidate()
                }
                val range = chartBundle?.range
                if (visibleXRange == true &&
                    !volumes.isNullOrEmpty() && range != null
                ) {
                    val vph = it.viewPortHandler
                    val rect = it.contentRect
                    // The x scale is volumes.size / range with y scale unchanged, pivoting at the
                    // content's right edge. For example, 200 volumes with a range of 50 give a
                    // scale of 4, about 50 bars visible at the latest end.
                    val matrixTouch = vph.setZoom(
                        volumes.size.toFloat() / range,
                        it.scaleY,
                        rect.right,
                        0F
                    )
                    vph.refresh(matrixTouch, it, false)
                }
                it.highlightX(highlightX)
                it.syncMatrix(matrix)
                if (action == ChartAction.STOP_SCROLL) {
                    // This runs on every update pass while the shared action remains STOP_SCROLL.
                    it.stop()
                }
            }
        )
    }
}
