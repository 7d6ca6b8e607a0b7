/*
 * Draws the MACD sub-chart: a coloured legend line above a combined line-and-bar chart, both fed
 * by the view model's flows. The view model's MACD list is turned into chart data once per list
 * change. An Android chart view is created once; its highlight, matrix and action callbacks write
 * back into the view model. Each recomposition then pushes the current data, zoom, highlight and
 * matrix from view-model state back into the view, so the chart and the view model's shared state
 * stay in step.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.macd

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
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
import com.privovio.superdaytraderk.view.stock.k.getBarDataSet
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.privovio.superdaytraderk.view.stock.k.subchart.SubCombinedChart
import com.privovio.superdaytraderk.view.stock.k.withText
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

@Composable
fun MacdScreen(viewModel: MacdViewModel) {
    // Forwards the value that ObserveRequestEnable passes to its onResume callback to the view
    // model, before any chart content is built.
    ObserveRequestEnable(
        onResume = {
            viewModel.setRequestEnable(it)
        }
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val legend by viewModel.legendFlow.collectAsState()
        // The labels map to the legend fields as written: "DIF:" shows legend.macd, " MACD:" shows
        // legend.signal and " DIF-MACD:" shows legend.diff, each rounded to two decimals.
        val legendText: AnnotatedString.Builder.() -> Unit = {
            withText("DIF:", colorPrimary)
            withText(legend.macd.toAccountingString(decimal = 2), colorTitleDark)
            withText(" MACD:", colorOther)
            withText(legend.signal.toAccountingString(decimal = 2), colorTitleDark)
            withText(" DIF-MACD:", Color(0xFFFFE1AF))
            withText(legend.diff.toAccountingString(decimal = 2), colorTitleDark)
        }
        SubChartLegendText(builder = legendText)
        val context = LocalContext.current
        val macdBundle by viewModel.macdsFlow.collectAsState()
        val macds = macdBundle.macds
        val visibleXRange = macdBundle.visibleXRange

        // Keyed on macds, so the data sets are rebuilt only when the list changes, not on every
        // highlight or matrix update.
        val data = remember(macds) {
            macds.run {
                if (isNotEmpty()) {
                    // One zero-valued entry per index, so the x-axis spans the whole list even
                    // where a series has no valid value. For example, with 3 items and an invalid
                    // signal at index 0, the signal line starts at x=1 while this set still covers
                    // x=0 to 2.
                    val chartEmptyEntry = List(size) { index -> Entry(index.toFloat(), 0f) }
                    val lineEntryList =
                        ArrayList<Entry>()
                    val radarEntryList =
                        ArrayList<Entry>()
                    val barEntryList =
                        ArrayList<BarEntry>()

                    // The list index is the x value for every series, so skipped invalid values
                    // leave gaps rather than shifting later points left.
                    forEachIndexed { index, item ->
                        if (item.signal.isValid()) {
                            lineEntryList.add(Entry(index.toFloat(), item.signal.toFloat()))
                        }

                        if (item.macd.isValid()) {
                            radarEntryList.add(
                                Entry(
                                    index.toFloat(),
                                    item.macd.toFloat()
                                )
                            )
                        }

                        if (item.diff.isValid()) {
                            barEntryList.add(
                                BarEntry(
                                    index.toFloat(),
                                    item.diff.toFloat()
                                )
                            )
                        }
                    }

                    val chartEmptyDataSet = getLineDataSet(chartEmptyEntry, 0, "chartData")
                    val lineDataSet =
                        getLineDataSet(lineEntryList, context.getColorCompat(R.color.other_line))

                    val radarDataSet =
                        getLineDataSet(radarEntryList, context.getColorCompat(R.color.colorDayTradeK))
                    val barDataSet = getBarDataSet(barEntryList)

                    createCombinedData(
                        LineData(chartEmptyDataSet, lineDataSet, radarDataSet),
                        BarData(barDataSet)
                    )
                } else {
                    // With an empty list there is no data, and the update block below then leaves
                    // any data the chart already has in place.
                    null
                }
            }
        }

        val highlightX by viewModel.highlightXState.collectAsState()
        val chartMatrix by viewModel.chartMatrixState.collectAsState()

        // The factory runs once. Its callbacks only report chart changes to the view model, and
        // those changes come back through the collected states on the next recomposition.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            factory = {
                val chart = SubCombinedChart(it)
                chart.axisRight.run {
                    // In MPAndroidChart these are percentages of the axis range added as padding
                    // above and below the values.
                    spaceTop = 5f
                    spaceBottom = 5f
                    // Forces exactly two evenly spaced labels on the right axis.
                    setLabelCount(2, true)
                }
                chart.onHighlightXChanged = { highlightXChangedData ->
                    viewModel.setHighlightX(highlightXChangedData)
                }
                chart.onMatrixXChanged = {
                    // Inside these callbacks, it is the changed value passed back by the chart.
                    viewModel.setMatrix(it)
                }
                chart.onActionChanged = {
                    viewModel.setChartAction(it)
                }
                chart
            }, update = { chart ->
                if (chart.data != data) {
                    // Assigns only when the data object changed, so recompositions caused by
                    // highlight or matrix changes don't reset the chart.
                    data?.let { combinedData -> chart.data = combinedData }
                }

                visibleXRange?.let {
                    it.toFloat().run {
                        // The x zoom is the list size divided by the visible range, anchored at
                        // the right edge of the content. For example, 120 items with a range of 30
                        // give a zoom of 4, showing the newest 30 bars.
                        val newMatrix = chart.viewPortHandler.setZoom(
                            macds.size / this,
                            chart.scaleY,
                            chart.contentRect.right,
                            0f
                        )
                        // Passing false means refresh itself requests no redraw. The highlight and
                        // matrix sync follow it.
                        chart.viewPortHandler.refresh(newMatrix, chart, false)
                    }
                }
                chart.highlightX(highlightX)
                chart.syncMatrix(chartMatrix)
            }
        )
    }
}
