/*
 * Draws the top-trader sub-chart: a legend row with an info dialog and a toggle, then a combined
 * bar-and-line chart. Data flows from the view model's flows through collectAsState into a
 * remembered CombinedData, which the AndroidView update block pushes into a SubCombinedChart. The
 * chart's highlight, matrix and touch callbacks go back into the view model, whose highlight and
 * matrix state is then applied to the chart again on the next update. The toggle switches every
 * bar between the volume and totalVolume fields of each row, and also switches the line, the bar
 * colouring and the toggle icon.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.toptrader

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.stuff.charts.formatter.LargeValueFormatter
import com.privovio.superdaytraderk.ui.theme.colorBg
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.utils.getSignColor
import com.privovio.superdaytraderk.utils.getSignColorInt
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.stock.k.SubChartLegendText
import com.privovio.superdaytraderk.view.stock.k.CustomImage
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.privovio.superdaytraderk.view.stock.k.getBarDataSet
import com.privovio.superdaytraderk.view.stock.k.withText
import com.privovio.superdaytraderk.view.stock.k.subchart.SubCombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

@Composable
fun TopTraderScreen(viewModel: TopTraderViewModel) {
    // Whatever flag ObserveRequestEnable reports is passed straight to the view model, so this
    // screen does not decide when requests are allowed.
    ObserveRequestEnable {
        viewModel.setRequestEnable(it)
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // collectAsState recomposes this screen on each new bundle, and that re-runs the
        // remembered data block below whenever the bundle is no longer equal to the last one.
        val topTraderBundle by viewModel.topTradersFlow.collectAsState()
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val legend by viewModel.legendFlow.collectAsState()
            SubChartLegendText {
                // The legend is built from text pieces in order; each number is coloured by its
                // own sign, and the labels around it use the fixed dark title colour.
                this.withText("大戶累積${legend.totalVolumeText}超 ", colorTitleDark)
                this.withText(legend.totalVolume.toAccountingString(positivePrefix = ""), getSignColor(legend.totalVolume))
                this.withText(" 張   大戶${legend.volumeText}", colorTitleDark)
                this.withText(" ${legend.volume.toAccountingString(positivePrefix = "")} ", getSignColor(legend.volume))
                this.withText("張", colorTitleDark)
            }
            // The flag lives in remember, so the dialog stays open across recompositions until its
            // dismiss callback sets it back to false.
            var isShowDialog by remember {
                mutableStateOf(false)
            }
            if (isShowDialog) {
                TopTraderDialog {
                    isShowDialog = false
                }
            }
            CustomImage(
                res = R.drawable.ic_little_i_top_trader,
                modifier = Modifier.clickable {
                    isShowDialog = true
                }
            )
            Spacer(modifier = Modifier.weight(1f))
            // The icon shows which mode is active, and a click only asks the view model to toggle;
            // the new icon appears when the flow emits the changed bundle.
            CustomImage(
                res = if (topTraderBundle.isTotalVolume) R.drawable.ic_top_trader_disable else R.drawable.ic_top_trader,
                modifier = Modifier
                    .clickable {
                        viewModel.toggleTotalVolume()
                    }
                    .background(colorBgSecondary, RoundedCornerShape(4.dp))
                    .padding(2.dp)
            )
            Spacer(modifier = Modifier.width(34.dp))
        }
        val highlightXState by viewModel.highlightXState.collectAsState()
        val chartMatrixState by viewModel.chartMatrixState.collectAsState()
        // The key and the value are the same, so this just keeps isNeedAdjust as a value for the
        // update block.
        val needAdjust = remember(topTraderBundle.isNeedAdjust) {
            topTraderBundle.isNeedAdjust
        }
        val data = remember(topTraderBundle) {
            // An empty list yields null, and the update block then leaves whatever data the chart
            // already holds.
            if (topTraderBundle.topTraders.isNotEmpty()) {
                // Rows with a null value for the current mode are left out of the average; if
                // every value is null, average() returns NaN.
                val topValues = topTraderBundle.topTraders.mapNotNull {
                    if (topTraderBundle.isTotalVolume) it.totalVolume else it.volume
                }
                val average = topValues.average()
                // The line is flat at the average, with one point per row, null rows included. For
                // example, values 10, 20, null and 30 give an average of 20 and four points at y =
                // 20 for x = 0..3.
                val lineEntries = List(topTraderBundle.topTraders.size) {
                    Entry(it.toFloat(), average.toFloat())
                }
                val lineDataSet = getLineDataSet(lineEntries, 0, "chartData") {
                    setDrawHorizontalHighlightIndicator(false)
                }
                // Each bar keeps its row index as x, so a null row leaves a gap instead of
                // shifting later bars left, and bars stay aligned with the line points.
                val barEntries = topTraderBundle.topTraders.mapIndexedNotNull { pos, topTraderRow ->
                    (if (topTraderBundle.isTotalVolume) topTraderRow.totalVolume else topTraderRow.volume)
                        ?.let { BarEntry(pos.toFloat(), it.toFloat()) }
                }
                val barDataSet = getBarDataSet(barEntries).apply {
                    if (topTraderBundle.isTotalVolume) {
                        // Colours are worked out only in total-volume mode. previous is the
                        // previous bar entry, which is not the previous row when null rows were
                        // dropped. For example, 500 then 300 gives the first fixed colour, -500
                        // then -300 gives the second, and 500 then 600 falls back to the sign
                        // colour.
                        colors = barEntries.mapIndexed { index, entry ->
                            val value = entry.y.toDouble()
                            if (index == 0) {
                                getSignColorInt(value)
                            } else {
                                val previous = barEntries[index - 1].y
                                // Bars that shrank toward zero from the previous one get their own color
                                when {
                                    value > 0 && value < previous -> 0xFFDE564F.toInt()
                                    value < 0 && value > previous -> 0xFF1C711F.toInt()
                                    else -> getSignColorInt(value)
                                }
                            }
                        }
                    }
                }
                // The line and bar sets are joined into one CombinedData so that both draw on the
                // same x positions.
                createCombinedData(LineData(lineDataSet), BarData(barDataSet))
            } else {
                null
            }
        }
        AndroidView(
            factory = { context ->
                SubCombinedChart(context).apply {
                    // The factory runs once per view, so X scaling is fixed by the view model's
                    // isSyncable when the chart is created.
                    isScaleXEnabled = viewModel.isSyncable
                    axisRight.apply {
                        // With no top or bottom space and exactly two forced labels, the right
                        // axis shows only the minimum and the maximum, in the large-value format.
                        spaceTop = 0f
                        spaceBottom = 0f
                        setLabelCount(2, true)
                        valueFormatter = LargeValueFormatter()
                    }
                    axisLeft.isEnabled = false
                    // These callbacks forward highlight, viewport and touch changes to the view
                    // model, which shares them through highlightXState and chartMatrixState.
                    onHighlightXChanged = { x -> viewModel.setHighlightX(x) }
                    onMatrixXChanged = { viewModel.setMatrix(it) }
                    onActionChanged = { viewModel.setChartAction(it) }
                }
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            update = { view ->
                if (view.data != data) {
                    // The equality check avoids resetting the chart's data on recompositions where
                    // the data did not change.
                    data?.let {
                        view.data = it
                    }
                }
                // 縮放
                needAdjust?.let { adjust ->
                    val oldViewPortHandler = view.viewPortHandler
                    // Sets an absolute X zoom of row count divided by adjust, pivoting on the
                    // right edge of the content. For example, 120 rows with adjust 60 give scaleX
                    // 2, so half the rows fit and the newest end stays in view. The false flag
                    // skips an immediate invalidate.
                    oldViewPortHandler.refresh(
                        oldViewPortHandler.setZoom(topTraderBundle.topTraders.count().toFloat() / adjust, view.scaleY, view.contentRect.right, 0f),
                        view,
                        false
                    )
                }
                view.highlightX(highlightXState)
                view.syncMatrix(chartMatrixState)
            }
        )
    }
}

@Composable
private fun TopTraderDialog(
    onDismiss: () -> Unit
) {
    // The dialog keeps no state of its own; a back press, an outside tap and the button all go
    // through onDismiss, which clears the caller's flag.
    Dialog(onDismissRequest = { onDismiss() }) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(8.dp)
        ) {
            // The column draws its own dark rounded background and a translucent white border over
            // the Surface, using the same corner radius so the edges line up.
            Column(
                modifier = Modifier
                    .background(
                        color = Color(0xFF323335),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .border(
                        1.dp,
                        Color.White.copy(alpha = 0.3f),
                        shape = RoundedCornerShape(8.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "大單動向說明",
                    modifier = Modifier.padding(top = 24.dp),
                    color = colorTitle,
                    fontSize = getTextDp(18),
                    fontWeight = FontWeight.Bold
                )
                // A fixed explanation text for the large-order statistics, padded to the dialog's
                // full width.
                Text(
                    text = "使用AI分析個股歷史資料，自動判定大單的成交金額，如果單筆成交金額大於大單門檻值，則列入大單統計。",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 24.dp,
                            vertical = 16.dp
                        ),
                    color = colorTitleDark,
                    fontSize = getTextDp(16)
                )
                // The button only dismisses; it uses the primary colour as the background and the
                // screen background colour for the text.
                Button(
                    onClick = { onDismiss() },
                    modifier = Modifier.padding(vertical = 16.dp),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.textButtonColors(colorPrimary, colorBg, colorBg),
                    contentPadding = PaddingValues(
                        start = 32.dp,
                        top = 4.dp,
                        end = 32.dp,
                        bottom = 4.dp
                    ),
                    content = {
                        Text(
                            text = stringResource(id = R.string.ok),
                            fontSize = getTextDp(16)
                        )
                    }
                )
            }
        }
    }
}
