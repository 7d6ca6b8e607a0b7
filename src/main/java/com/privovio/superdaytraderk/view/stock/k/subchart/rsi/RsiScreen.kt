/*
 * Draws an RSI sub-chart in Compose: a legend line with the latest 5T and 10T values, and an
 * embedded combined chart that plots both series on a fixed 0–100 scale. RSI lists from the view
 * model's state flows become remembered chart data. The AndroidView update block pushes that data
 * into the chart, along with zoom, highlight and matrix state. Touch changes travel back through
 * the chart's callbacks into the view model, whose highlight and matrix state are reapplied on
 * each update.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.rsi

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.viewinterop.AndroidView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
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
fun RsiScreen(viewModel: RsiViewModel) {
    // Forwards each enable/disable signal from ObserveRequestEnable to the view model.
    ObserveRequestEnable {
        viewModel.setRequestEnable(it)
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val legendFlow = viewModel.legendFlow.collectAsState()
        // Keyed on the State holder rather than its value, so the lambda is built once; it reads
        // legendFlow.value each time it runs, so the legend still shows current values.
        val textAppend = remember<AnnotatedString.Builder.() -> Unit>(legendFlow) {
            {
                withText("5T:", colorOther)
                withText(
                    legendFlow.value.rsi5.toAccountingString(2), colorTitleDark
                )
                withText(" 10T:", colorPrimary)
                withText(
                    legendFlow.value.rsi10.toAccountingString(2), colorTitleDark
                )
            }
        }
        SubChartLegendText(textAppend)

        val context = LocalContext.current
        val rsiFlow = viewModel.rsiFlow.collectAsState()
        val source = rsiFlow.value.rsi5 to rsiFlow.value.rsi10
        val visibleXRange = rsiFlow.value.visibleXRange
        // Rebuilt only when the pair of RSI lists changes; otherwise the same data object is
        // reused across recompositions.
        val data = remember(source) {
            val rsi5List = source.first
            val rsi10List = source.second
            // A transparent zero-valued series with one point per RSI5 index gives the chart an
            // entry at every x, even where both RSI series skip invalid values.
            val dummyList = List(rsi5List.size) { index ->
                Entry(index.toFloat(), 0f)
            }
            val rsi5Entries = arrayListOf<Entry>()
            val rsi10Entries = arrayListOf<Entry>()
            // Entries keep their list index as x, so skipped values leave gaps instead of shifting
            // later points. RSI10 is read at the same index, and an index beyond its length
            // becomes NaN through orNaN before the validity check.
            rsi5List.forEachIndexed { index, d ->
                if (d.isValid()) rsi5Entries.add(Entry(index.toFloat(), d?.toFloat() ?: Float.NaN))
                val rsi10 = rsi10List.getOrNull(index).orNaN()
                if (rsi10.isValid()) rsi10Entries.add(Entry(index.toFloat(), rsi10.toFloat()))
            }

            val dummy = getLineDataSet(dummyList, Color.TRANSPARENT, "chartData") {
                setDrawHorizontalHighlightIndicator(false)
            }
            val rsi5 = getLineDataSet(rsi5Entries, context.getColorCompat(R.color.other_line))
            val rsi10 = getLineDataSet(rsi10Entries, context.getColorCompat(R.color.colorDayTradeK))
            val lineData = LineData(dummy, rsi5, rsi10)
            createCombinedData(lineData)
        }

        val highlightX = viewModel.highlightXState.collectAsState()
        val chartMatrix = viewModel.chartMatrixState.collectAsState()
        AndroidView(factory = {
            SubCombinedChart(it).apply {
                axisRight.apply {
                    spaceTop = 0f
                    // Forces exactly two labels, which fall at the 0 and 100 axis bounds.
                    setLabelCount(2, true)
                    axisMinimum = 0f
                    axisMaximum = 100f
                }

                axisLeft.apply {
                    axisMinimum = 0f
                    axisMaximum = 100f
                }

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
        }, update = {
            if (it.data != data) {
                it.data = data
            }

            visibleXRange?.let { range ->
                val xInView = range.toFloat()
                val xIndex = source.first.size
                // Zoom equals the total bar count divided by the visible count; for example, 200
                // entries with a range of 50 give a 4x zoom, pivoted at the right edge of the
                // content area.
                val originScaleX = xIndex / xInView

                it.viewPortHandler.apply {
                    refresh(setZoom(originScaleX, it.scaleY, it.contentRect.right, 0f), it, false)
                }
            }
            it.highlightX(highlightX.value)
            it.syncMatrix(chartMatrix.value)
        }, modifier = Modifier
            .fillMaxWidth()
            .weight(1f))
    }
}
