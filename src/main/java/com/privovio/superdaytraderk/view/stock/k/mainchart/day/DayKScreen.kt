/*
 * Draws a daily candlestick chart with a price legend above it and two tab pages below it. State
 * flows from the view model into remembered conversions that build MPAndroidChart candle data,
 * line data and x-axis limit lines. An AndroidView update block then pushes that data into
 * MainCombinedChart in a fixed order: axis maximum, limit lines, data, invalidate, zoom,
 * highlight, matrix sync, then stop-scroll. Chart callbacks send highlight x, matrix and action
 * back to the view model. Its flows return them as state that the update block reads, so a chart
 * interaction and the next update form a loop through the view model.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import android.graphics.Paint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.utils.defaultStockCategory
import com.privovio.superdaytraderk.utils.getSignColor
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.stock.k.ChartAction
import com.privovio.superdaytraderk.view.stock.k.HighlightView
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.stock.k.TabPage
import com.privovio.superdaytraderk.view.stock.k.data.KEntryData
import com.privovio.superdaytraderk.view.stock.k.data.indicator.IndicatorLineType
import com.privovio.superdaytraderk.view.stock.k.data.indicator.IndicatorType
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaType
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.privovio.superdaytraderk.view.stock.k.mainchart.MainCombinedChart
import com.privovio.superdaytraderk.view.stock.k.withText
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * A single month/day formatter shared by every call; its output becomes the label stored in each
 * candle's KEntryData.
 */
private val dateFormatter = SimpleDateFormat("MM/dd", Locale.TAIWAN)
/**
 * Built once with defaultStockCategory, so every price in the legend is formatted with that
 * category whatever stock is shown.
 */
private val priceFormatter = StockCategoryPriceFormatter(defaultStockCategory)

/**
 * Rebuilds only what changed: the chart data and the limit lines are each remembered on their own
 * part of the bundle, and the update block reads all collected states.
 */
@Composable
fun DayKScreen(
    tabPages: List<CustomTabPage>,
    viewModel: DayKViewModel
) {
    // The flag that ObserveRequestEnable passes to the lambda is handed to the view model.
    ObserveRequestEnable { viewModel.setRequestEnable(it) }
    // Saved across configuration changes; each of the two TabPages keeps its own selection, and
    // both start at the first tab.
    var subChart1index by rememberSaveable { mutableStateOf(0) }
    var subChart2index by rememberSaveable { mutableStateOf(0) }
    val highlight by viewModel.legendState.collectAsState()
    // Read through .value rather than a delegate, so the snapshot can serve directly as a remember
    // key below.
    val chartBundle = viewModel.chartBundleState.collectAsState().value
    // The block reads only the captured chartBundle, not other state, so it is recomputed when the
    // combinedData key changes by equals.
    val combinedChartDataState = remember(chartBundle?.combinedData) {
        derivedStateOf {
            val combinedData = chartBundle?.combinedData?.let { combinedData ->
                val entries = mutableListOf<CandleEntry>()
                //去除收盤價為 NaN 的日期
                combinedData.ohlcs.forEachIndexed { index, ohlc ->
                    if (ohlc.close.isNaN().not()) {
                        // x is the index in the original ohlcs list, not the position in entries,
                        // so skipped days leave gaps: if ohlcs[1] has a NaN close, the entries sit
                        // at x 0 and 2.
                        val entryData = KEntryData(ohlc.close, dateFormatter.format(ohlc.timeMillis))
                        entries.add(
                            CandleEntry(
                                index.toFloat(),
                                ohlc.high.toFloat(),
                                ohlc.low.toFloat(),
                                ohlc.open.toFloat(),
                                ohlc.close.toFloat(),
                                entryData
                            )
                        )
                    }
                }
                // With an empty list or all closes NaN the result is null, and the update block
                // then keeps whatever data the chart already holds.
                if (entries.isNotEmpty()) {
                    // Bound to the right axis because the left axis is disabled in the factory.
                    val set = CandleDataSet(entries, "chartData").apply {
                        axisDependency = YAxis.AxisDependency.RIGHT
                        // Rising and falling candles are filled with their own colors, wicks take
                        // the candle color, and candles with open equal to close use white.
                        increasingColor = 0xFFF4383D.toInt()
                        increasingPaintStyle = Paint.Style.FILL
                        decreasingColor = 0xFF5EB457.toInt()
                        decreasingPaintStyle = Paint.Style.FILL
                        neutralColor = android.graphics.Color.WHITE
                        shadowWidth = 0.8f
                        setShadowColorSameAsCandle(true)
                        setHighlightLineWidth(0.5f)
                        highLightColor = android.graphics.Color.WHITE
                        isHighlightEnabled = true
                        setDrawIcons(false)
                    }
                    // MA lines and indicator lines are built separately, then concatenated with
                    // the MA lines first into one LineData.
                    val (maList, indicatorList) = combinedData.run {
                        val maLineList = mas.map {
                            // Each point keeps its index as x so the line lines up with the
                            // candles; values failing isValid are dropped, which leaves gaps in
                            // the line.
                            val collectList =
                                it.values.mapIndexedNotNull { index, double ->
                                    if (double.isValid()) {
                                        Entry(index.toFloat(), double.orNaN().toFloat())
                                    } else {
                                        null
                                    }
                                }
                            // The line color comes from the MaType that matches the series type.
                            getLineDataSet(
                                collectList,
                                MaType.findByDataStoreType(it.type).colorInt
                            )
                        }
                        // Built the same way as the MA lines, except that the color comes from
                        // IndicatorType.
                        val indicatorLineList = indicators.map {
                            val collectList = it.values.mapIndexedNotNull { index, price ->
                                val double = price.toDouble()
                                if (double.isValid()) {
                                    Entry(index.toFloat(), double.orNaN().toFloat())
                                } else {
                                    null
                                }
                            }
                            getLineDataSet(
                                collectList,
                                IndicatorType.findByLineType(it.type).colorInt
                            )
                        }
                        Pair(maLineList, indicatorLineList)
                    }
                    // The candle set is passed as the named candleData argument next to the
                    // combined line data.
                    createCombinedData(
                        LineData(maList + indicatorList),
                        candleData = CandleData(set)
                    )
                } else {
                    null
                }
            }
            combinedData
        }
    }
    val context = LocalContext.current
    // Keyed on limitLine; the value is null when either the bundle or its limitLine is null.
    val limitLinesState = remember(chartBundle?.limitLine) {
        derivedStateOf {
            chartBundle?.limitLine?.run {
                // Each MA triangle becomes a transparent, zero-width vertical line at its index,
                // so only the triangle label shows, colored by MA type and nudged left by 5.
                val maTriangleLimitLineList = maTriangles.map { maTriangle ->
                    LimitLine(maTriangle.index.toFloat(), "▲").apply {
                        textColor = MaType.findByDataStoreType(maTriangle.type).colorInt
                        textSize = 10f
                        lineWidth = 0f
                        lineColor = context.getColorCompat(android.R.color.transparent)
                        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        xOffset = -5f
                    }
                }
                // Month separators are visible 1-wide grid-colored lines, with their label raised
                // by the negative yOffset.
                val monthLimitLineList = monthLines.map { monthLine ->
                    LimitLine(monthLine.x.toFloat(), monthLine.label).apply {
                        textColor = context.getColorCompat(R.color.unselect)
                        textSize = 12f
                        lineWidth = 1f
                        lineColor = context.getColorCompat(R.color.chart_grid)
                        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        yOffset = -14f
                    }
                }
                // Triangles come first, then months; the order matters because the update block
                // compares this list with the chart's current list by equality.
                maTriangleLimitLineList + monthLimitLineList
            }
        }
    }

    // These three states are read inside the update block, so any change to them runs the update
    // again.
    val highlightX by viewModel.highlightXState.collectAsState()
    val chartMatrix by viewModel.chartMatrixState.collectAsState()
    val chartAction by viewModel.chartActionState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Legend text for the highlighted candle, built as one annotated string.
        HighlightView(
            modifier = Modifier.padding(horizontal = 8.dp),
            charSequence = buildAnnotatedString {
                with(highlight.ohlc) {
                    val highlightPrice = priceFormatter.format(highlight.ohlc.close)
                    val signColor: Color = getSignColor(highlight.ohlc.priceChanged)
                    // signum returns 1.0, -1.0, 0.0 or NaN; zero and NaN both fall through to an
                    // empty marker.
                    val directionMarker = Math.signum(highlight.ohlc.priceChanged)
                        .let { sign ->
                            if (sign == 1.0) {
                                "▲"
                            } else if (sign == -1.0) {
                                "▼"
                            } else {
                                ""
                            }
                        }
                    with(this@buildAnnotatedString) {
                        highlight.run {
                            // Price, direction, change, percent and volume appear only while
                            // highlighting; the open/high/low/close, MA and indicator values are
                            // always appended.
                            if (isHighlighting) {
                                //收盤報價
                                if (ohlc.isHitLimit) {
                                    //是否觸及漲跌停
                                    withStyle(
                                        style = SpanStyle(
                                            color = colorTitle,
                                            background = signColor
                                        )
                                    ) {
                                        // When the limit is hit, the price is drawn on a
                                        // sign-colored background and padded with a space on each
                                        // side.
                                        append(
                                            " $highlightPrice "
                                        )
                                    }
                                } else {
                                    // Otherwise the price text itself takes the sign color.
                                    withText(highlightPrice, color = signColor)
                                }
                                //漲跌符號
                                withText(
                                    " $directionMarker",
                                    color = signColor,
                                    fontSize = getTextDp(8)
                                )
                                //漲跌幅
                                withText(
                                    " ${priceFormatter.format(abs(ohlc.priceChanged))}",
                                    color = signColor
                                )
                                // quoteChanged is multiplied by 100 before formatting: 0.0235
                                // becomes 2.35, passed to toAccountingString(2) and followed by
                                // "%".
                                withText(
                                    " (${(ohlc.quoteChanged * 100).toAccountingString(2)}%)",
                                    color = signColor
                                )
                                //量
                                withText(" 量 ${ohlc.volume.toAccountingString()}", color = colorTitle)
                            }
                        }
                        //開高低收
                        withText(" 開 ${priceFormatter.format(highlight.ohlc.open)}", color = colorTitle)
                        withText(" 高 ${priceFormatter.format(highlight.ohlc.high)}", color = colorTitle)
                        withText(" 低 ${priceFormatter.format(highlight.ohlc.low)}", color = colorTitle)
                        // Reuses the close price already formatted above.
                        withText(" 收 $highlightPrice", color = colorTitle)
                        // One entry for each MA in the highlight, labelled with its maValue and
                        // colored through MaType.
                        highlight.mas.forEach {
                            withText(
                                " ${it.maValue}MA ${it.value.toAccountingString(2)}",
                                color = MaType.findByDataStoreType(it.type).color
                            )
                        }
                        highlight.indicators.forEach {
                            val lineType = IndicatorType.findByLineType(it.type)
                            // The three Bollinger lines get fixed labels, with the middle one
                            // shown as "20MA"; every other type uses its display text.
                            val lineName =
                                when (it.type) {
                                    IndicatorLineType.BollingerTop -> "布林軌道頂"
                                    IndicatorLineType.BollingerMid -> "20MA"
                                    IndicatorLineType.BollingerBtm -> "布林軌道底"
                                    else -> lineType.display
                                }
                            withText(
                                text = " $lineName ${it.value.toAccountingString(2)}",
                                color = lineType.color
                            )
                        }

                    }
                }
            }
        )
        // The factory runs once to create the chart; its three callbacks forward user interaction
        // to the view model.
        AndroidView(
            factory = {
                MainCombinedChart(it).apply {
                    // The y range follows the visible candles, and the right axis is forced to
                    // exactly 6 labels.
                    setAutoScaleMinMaxEnabled(true)
                    axisRight.setLabelCount(6, true)
                    axisLeft.isEnabled = false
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
                .fillMaxWidth()
                .weight(1f),
            update = { updatedCombinedChart ->
                val chartData = chartBundle ?: return@AndroidView
                val xValueCount = chartData.combinedData.ohlcs.size
                if (xValueCount < 120) {
                    // Below 120 points the x-axis maximum is pinned at 120: with 50 days, the
                    // candles fill x 0 to 49 and the rest of that range stays empty.
                    updatedCombinedChart.xAxis.axisMaximum = 120f
                } else if (updatedCombinedChart.xAxis.axisMaximum == 120f) {
                    // The maximum is reset only when it still equals the 120 set by the branch
                    // above.
                    updatedCombinedChart.xAxis.resetAxisMaximum()
                }
                val oldLimitLines = limitLinesState.value
                if (updatedCombinedChart.xAxis.limitLines.toList() != oldLimitLines) {
                    // All lines are replaced only when the chart's current list is not equal to
                    // the remembered list; a null list clears them and adds nothing.
                    updatedCombinedChart.xAxis.removeAllLimitLines()
                    oldLimitLines?.forEach {
                        updatedCombinedChart.xAxis.addLimitLine(it)
                    }
                }
                val lineData = combinedChartDataState.value
                if (updatedCombinedChart.data != lineData && lineData != null) {
                    // Assigned only when the data differs and is not null, so null keeps the
                    // previous data.
                    updatedCombinedChart.data = lineData
                }
                updatedCombinedChart.invalidate()
                val scaleX: Float? = if (xValueCount <= 120) {
                    // Up to 120 points the zoom returns to 1, so all points are visible.
                    1f
                } else if (chartData.isNeedAdjust == true) {
                    // When the bundle asks for adjustment, the scale is count / 120: 360 points
                    // give 3, so about 120 points fill the width.
                    xValueCount.toFloat() / 120
                } else {
                    // Null leaves the current zoom as it is.
                    null
                }
                // 以圖表右緣為中心縮放
                scaleX?.let { scale ->
                    val viewPortHandler = updatedCombinedChart.viewPortHandler
                    // The zoom is pivoted at the content's right edge, so the newest candles stay
                    // in view; refresh applies the matrix without invalidating, and the highlight
                    // and matrix sync run after it.
                    viewPortHandler.refresh(
                        viewPortHandler.setZoom(
                            scale,
                            updatedCombinedChart.scaleY,
                            updatedCombinedChart.contentRect.right,
                            0f
                        ),
                        updatedCombinedChart,
                        false
                    )
                }
                updatedCombinedChart.highlightX(highlightX)
                updatedCombinedChart.syncMatrix(chartMatrix)
                if (chartAction == ChartAction.STOP_SCROLL) {
                    // Called on every update while the view model's action stays STOP_SCROLL.
                    updatedCombinedChart.stopScroll()
                }
            }
        )
        // The two tab pages share the same pages, and each weighs 0.5, so together they take the
        // same height as the chart at weight 1.
        TabPage(
            modifier = Modifier
                .weight(0.5f)
                .padding(top = 4.dp),
            tabPages = tabPages,
            selectIndex = subChart1index,
            onTabSelect = { subChart1index = it }
        )
        // The second page differs from the first only in the index it reads and writes.
        TabPage(
            modifier = Modifier
                .weight(0.5f)
                .padding(top = 4.dp),
            tabPages = tabPages,
            selectIndex = subChart2index,
            onTabSelect = { subChart2index = it }
        )
    }
}
