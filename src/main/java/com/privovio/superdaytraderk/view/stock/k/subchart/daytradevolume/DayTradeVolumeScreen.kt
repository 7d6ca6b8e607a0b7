/*
 * Draws the day-trade volume sub-chart and its legend from a view model's state flows. The
 * composable reads the legend, chart bundle, highlight and matrix states. It turns the volume list
 * into combined bar and line data and hands that data to a SubCombinedChart hosted in an
 * AndroidView. The chart's highlight, matrix and action callbacks report user gestures back to the
 * view model. On each update, the view model's highlight and matrix values are pushed back into
 * the chart, so it follows the shared state.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.daytradevolume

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
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.stock.k.SubChartLegendText
import com.privovio.superdaytraderk.view.stock.k.getBarDataSet
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.privovio.superdaytraderk.view.stock.k.subchart.SubCombinedChart
import com.privovio.superdaytraderk.view.stock.k.withText
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

@Composable
fun DayTradeVolumeScreen(viewModel: DayTradeVolumeViewModel) {
    // Forwards the enable flag from ObserveRequestEnable to the view model, which decides whether
    // data requests run.
    ObserveRequestEnable {
        viewModel.setRequestEnable(it)
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val legend by viewModel.legendState.collectAsState()
        SubChartLegendText {
            withText("當沖量", colorPrimary)
            withText(" ${legend?.volume.toAccountingString()}張", colorTitleDark)
            withText(" 當沖比", colorPrimary)
            // The rate is multiplied by 100 so a fraction such as 0.25 reads as 25 before the
            // percent sign. A null legend or rate passes null on to toAccountingString.
            withText(
                " ${
                    legend?.rate?.times(100).toAccountingString()
                }%",
                colorTitleDark
            )
        }
        val context = LocalContext.current
        val chartBundle by viewModel.chartBundleState.collectAsState()
        val volumes = chartBundle?.volumes
        val isNeedAdjustXRange = chartBundle?.isNeedAdjustXRange
        // Keyed on volumes, so the entries are rebuilt only when the list changes. A null or empty
        // list yields null, and the update block then leaves the chart's current data untouched.
        val data = remember(volumes, {
            if (!volumes.isNullOrEmpty()) {
                val chartZ = mutableListOf<BarEntry>()
                val positive = mutableListOf<BarEntry>()
                val negative = mutableListOf<Entry>()
                // The list index is the x value. chartZ holds a zero bar for every index, so each
                // slot exists even where the volume or rate is invalid. Invalid points are
                // skipped, which leaves gaps in the visible bars and line.
                volumes.forEachIndexed { index, item ->
                    chartZ.add(BarEntry(index.toFloat(), 0f))
                    if (item.volume.isValid()) positive.add(
                        BarEntry(
                            index.toFloat(),
                            item.volume.toFloat()
                        )
                    )
                    if (item.rate.isValid()) negative.add(Entry(index.toFloat(), item.rate.toFloat()))
                }
                // A transparent placeholder set, so it occupies the slots without being seen.
                val chartZSet = getBarDataSet(chartZ, context.getColorCompat(android.R.color.transparent), "chartData")
                val positiveSet = getBarDataSet(positive, context.getColorCompat(R.color.colorDayTradeK))
                val negativeSet = getLineDataSet(negative,
                    context.getColorCompat(R.color.title_dark)) {
                    // The rate line is bound to the left axis, apart from the volume scale.
                    axisDependency = YAxis.AxisDependency.LEFT
                }
                createCombinedData(LineData(negativeSet), BarData(chartZSet, positiveSet))
            } else {
                null
            }
        })
        val highlightX by viewModel.highlightXState.collectAsState()
        val matrix by viewModel.chartMatrixState.collectAsState()
        AndroidView(factory = { mContext ->
            SubCombinedChart(mContext).apply {
                // The right axis starts at zero, has no headroom, shows exactly two labels, and
                // shortens large numbers.
                axisRight.apply {
                    spaceTop = 0f
                    setLabelCount(2, true)
                    axisMinimum = 0f
                    valueFormatter = LargeValueFormatter()
                }
                // These callbacks carry user highlight, pan/zoom and action events back to the
                // view model.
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
        }, modifier = Modifier
            .fillMaxWidth()
            .weight(1f), update = { chart ->

            // 預設只顯示 120 筆資料，其他的點按擴大即可左右滑動
            val volumeSize = chartBundle?.volumes?.size ?: 0
            if (volumeSize < 120) {
                // With fewer than 120 points, the x range is fixed at 120 so bar widths stay
                // constant. For example, 30 points fill only the first quarter.
                chart.xAxis.axisMaximum = 120f
            } else if (chart.xAxis.axisMaximum == 120f) {
                // The maximum is reset only when it still holds the fixed 120, so the full range
                // shows once the data reaches 120 points.
                chart.xAxis.resetAxisMaximum()
            }
            if (chart.data != data) data?.also {
                chart.data = it
            }
            if (isNeedAdjustXRange == true && volumeSize  > 120) {
                chart.viewPortHandler.let {
                    val matrix = it.setZoom(
                        volumeSize / 120f,
                        chart.scaleY,
                        chart.contentRect.right,
                        0f
                    )
                    it.refresh(
                        matrix,
                        chart,
                        false
                    )
                }
            }
            chart.highlightX(highlightX)
            chart.syncMatrix(matrix)
        })
    }
}
