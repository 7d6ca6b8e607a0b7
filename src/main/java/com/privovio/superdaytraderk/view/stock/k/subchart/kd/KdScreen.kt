/*
 * Draws a KD sub-chart: a legend showing the current K and D values, above a chart view whose
 * data, highlight and zoom matrix come from the view model's state flows. The line data is rebuilt
 * only when the kds list changes. Each run of the update block pushes the latest highlight x and
 * matrix into the chart, so it stays in step with the view model. Touch callbacks on the chart
 * report highlight, matrix and action changes back to the view model, and those changes return
 * through its state flows.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.kd

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.ui.theme.colorOther
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.stock.k.SubChartLegendText
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.privovio.superdaytraderk.view.stock.k.subchart.SubCombinedChart
import com.privovio.superdaytraderk.view.stock.k.withText
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

@Composable
fun KdScreen(viewModel: KdViewModel) {
    // Hands each change in whether requests are enabled to the view model.
    ObserveRequestEnable { request ->
        viewModel.setRequestEnable(request)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val legendState = viewModel.legendState.collectAsState()
        SubChartLegendText {
            withText("K(9) ", colorPrimary)
            withText(legendState.value.k.toAccountingString(2), colorTitleDark)
            withText(" D(9) ", colorOther)
            withText(legendState.value.d.toAccountingString(2), colorTitleDark)
        }

        val context = LocalContext.current
        val chartBundleState = viewModel.chartBundleState.collectAsState()
        val kds = chartBundleState.value.kds
        val adjustXRange = chartBundleState.value.adjustXRange

        // Keyed on kds, so the three data sets are rebuilt only when that list changes. An empty
        // list yields null, and the update block then leaves the chart's current data in place.
        val data = remember(kds) {
            if (kds.isEmpty()) {
                return@remember null
            }
            // One zero-valued entry per index; this set carries the highlight
            val emptyDataList = kds.mapIndexed { index, kd ->
                return@mapIndexed Entry(index.toFloat(), 0f)
            }
            val emptyDataSet = getLineDataSet(
                emptyDataList,
                0,
                "chartData",
            ) {
                // Turns off the horizontal highlight line, so a highlight on this zero-valued set
                // shows only as a vertical line.
                setDrawHorizontalHighlightIndicator(false)
            }

            val kDataList = ArrayList<Entry>()
            val kDataDList = ArrayList<Entry>()
            // Invalid K or D values are skipped, so a line set can hold fewer entries than kds.
            // Each entry's x stays its index in kds, so K, D and the zero set still line up; for
            // example, if only index 0 has an invalid D, the D line starts at x = 1.
            kds.forEachIndexed { index, kd ->
                if (kd.k.isValid()) {
                    kDataList.add(Entry(index.toFloat(), kd.k.toFloat()))
                }
                if (kd.d.isValid()) {
                    kDataDList.add(Entry(index.toFloat(), kd.d.toFloat()))
                }
            }
            val kDataSet = getLineDataSet(kDataList, context.getColorCompat(R.color.colorDayTradeK))
            val dDataSet = getLineDataSet(kDataDList, context.getColorCompat(R.color.other_line))
            val lineData = LineData(emptyDataSet, kDataSet, dDataSet)
            createCombinedData(lineData)
        }

        val highlightXState = viewModel.highlightXState.collectAsState()
        val chartMatrixState = viewModel.chartMatrixState.collectAsState()
        AndroidView(
            factory = {
                SubCombinedChart(it).apply {
                    // Both axes are pinned to 0..100, so the scale does not move with the data.
                    // The right axis is forced to exactly two labels, which fall at those two
                    // ends.
                    axisRight.run {
                        setLabelCount(2, true)
                        axisMaximum = 100f
                        axisMinimum = 0f
                    }
                    axisLeft.run {
                        axisMaximum = 100f
                        axisMinimum = 0f
                    }
                    // These callbacks send chart-side changes to the view model, whose state flows
                    // feed them back through the update block.
                    onHighlightXChanged = { x -> viewModel.setHighlightX(x) }
                    onMatrixXChanged = { viewModel.setMatrix(it) }
                    onActionChanged = { viewModel.setChartAction(it) }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            update = { chart ->
                if (chart.data != data) {
                    data?.let { data ->
                        chart.data = data
                    }
                }
                adjustXRange?.let { range ->
                    // Zoom so that only `range` points fill the visible width
                    val viewPortHandler = chart.viewPortHandler
                    // Sets the x scale to kds.size / range, pivoting on the right edge of the
                    // content while keeping the current y scale. For example, 200 points with a
                    // range of 50 give a 4x zoom, so 50 points fill the width.
                    viewPortHandler.refresh(
                        viewPortHandler.setZoom(
                            kds.size / range.toFloat(),
                            chart.scaleY,
                            chart.contentRect.right,
                            0f
                        ),
                        chart,
                        false
                    )
                }
                chart.highlightX(highlightXState.value)
                chart.syncMatrix(chartMatrixState.value)
            },
        )
    }
}
