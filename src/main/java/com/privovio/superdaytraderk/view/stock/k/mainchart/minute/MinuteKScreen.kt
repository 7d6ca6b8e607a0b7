/*
 * Builds the intraday candlestick screen: a one-line text legend for the selected bar, an
 * MPAndroidChart combined chart inside an AndroidView, and a tab page below it. Data comes from
 * view-model state flows collected as Compose state. Each new chartData value is turned, once,
 * into chart data, a price bound and x-axis limit lines, and the AndroidView update block then
 * applies them to the chart. The chart's highlight, matrix and action callbacks write back into
 * the view model, and the update block reads those same states back, so the chart follows whatever
 * the view model holds. When isNeedAdjust is set, the x zoom becomes bar count divided by it; for
 * example, 120 bars with isNeedAdjust 60 gives a 2x zoom.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import android.graphics.Color
import android.graphics.Paint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.stuff.charts.renderer.axis.SignColoredYAxisRenderer
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.ui.theme.colorAhNh
import com.privovio.superdaytraderk.ui.theme.colorAlNl
import com.privovio.superdaytraderk.ui.theme.colorCdp
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.ui.theme.colorTwa00
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.utils.getDefaultStockCategory
import com.privovio.superdaytraderk.utils.getSignColor
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.stock.k.ChartAction
import com.privovio.superdaytraderk.view.stock.k.HighlightView
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.stock.k.TabPage
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.privovio.superdaytraderk.view.stock.k.withText
import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.KEntryData
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaType
import com.privovio.superdaytraderk.view.stock.k.mainchart.MainCombinedChart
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
import kotlin.math.sign

/**
 * Formats each bar's open time as hour:minute for the candle labels; one instance is shared by
 * every composition of this screen.
 */
private val dateFormatter = SimpleDateFormat("HH:mm", Locale.TAIWAN)
/**
 * Built once when the file loads, from whatever category getDefaultStockCategory returns at that
 * time, and used for every price in the legend.
 */
private val priceFormatter = StockCategoryPriceFormatter(getDefaultStockCategory())

/**
 * 分時Ｋ Compose 的進入點
 */
@Composable
fun MinuteKScreen(tabPages: List<CustomTabPage>, viewModel: MinuteKViewModel) {
    // Index of the selected tab, starting at 0; rememberSaveable keeps it across configuration
    // changes.
    var chartIndex by rememberSaveable { mutableStateOf(0) }

    // Passes every request-enable value that ObserveRequestEnable reports on to the view model.
    ObserveRequestEnable {
        viewModel.setRequestEnable(it)
    }

    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //顯示選中的價量資訊
        val legend by viewModel.legendState.collectAsState()

        // The annotated string is rebuilt whenever legendState emits, because legend is read
        // inside this builder.
        HighlightView(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            charSequence = buildAnnotatedString {
                val ohlc = legend.ohlc
                val cdp = legend.cdp

                val close = priceFormatter.format(ohlc.close)
                val color = getSignColor(ohlc.priceChanged)
                // sign gives 1.0, -1.0 or 0.0, so a flat change gets no arrow; for example,
                // priceChanged -0.5 gives "▼" and the value is shown through abs as 0.5.
                val priceChangeSign = sign(ohlc.priceChanged).let {
                    when (it) {
                        1.0 -> "▲"
                        -1.0 -> "▼"
                        else -> ""
                    }
                }

                // The close, change, percentage and volume appear only while a bar is highlighted;
                // the average, index, CDP, OHLC and MA parts below are always appended.
                if (legend.isHighlighting) {
                    withText(close, color)
                    withText(" $priceChangeSign", color, 8.getTextDp())
                    withText(" ${priceFormatter.format(abs(ohlc.priceChanged))}", color)
                    // quoteChanged is a fraction; for example, 0.0123 becomes 1.23 and shows as "
                    // (1.23%)".
                    withText(
                        " (${(ohlc.quoteChanged * 100).toAccountingString(2)}%)",
                        color
                    )

                    withText(" 量${ohlc.volume.toAccountingString()}", colorTitleDark)
                }

                // avgPrice and twa00 are nullable, and their segments are left out when they are
                // null.
                legend.avgPrice?.let {
                    withText(" 均價${priceFormatter.format(it)}", colorTitleDark)
                }
                legend.twa00?.let {
                    withText(
                        " 大盤${it.toAccountingString()}",
                        colorTwa00
                    )
                }
                // The five CDP levels are shown only when the legend carries a cdp value.
                if (cdp != null) {
                    withText(" AH ${priceFormatter.format(cdp.ah)}", colorAhNh)
                    withText(" NH ${priceFormatter.format(cdp.nh)}", colorAhNh)
                    withText(" CDP ${priceFormatter.format(cdp.cdp)}", colorCdp)
                    withText(" AL ${priceFormatter.format(cdp.al)}", colorAlNl)
                    withText(" NL ${priceFormatter.format(cdp.nl)}", colorAlNl)
                }
                withText(" 開 ${priceFormatter.format(ohlc.open)}", colorTitle)
                withText(" 高 ${priceFormatter.format(ohlc.high)}", colorTitle)
                withText(" 低 ${priceFormatter.format(ohlc.low)}", colorTitle)
                // Reuses the close string that was formatted above instead of formatting it again.
                withText(" 收 $close", colorTitle)

                // Each highlighted moving average gets its label color from the MaType that
                // matches its stored type.
                legend.highlightMas.forEach { ma ->
                    withText(
                        " ${ma.maValue}MA ${ma.value.toAccountingString(2)}",
                        color = MaType.findByDataStoreType(ma.type).color
                    )
                }
            }
        )
        // The context is used only to resolve color resources while the datasets are built.
        val context = LocalContext.current
        val chartData by viewModel.chartData.collectAsState()
        // Recomputed only when chartData changes. The result is a Triple of bound, data and limit
        // lines, or null when there are no bars, so the chart keeps what it already shows.
        val combinedChartData = remember(chartData) {
            //沒有資料時回傳 null，圖表保留原本的資料
            if (chartData.ohlcs.isNotEmpty()) {
                //昨結線
                val referenceData = (0..chartData.ohlcs.lastIndex).map {
                    Entry(it.toFloat(), chartData.refPrice.toFloat())
                }

                // The x value is the bar index, not the time, so all datasets share index
                // positions; the time label travels in KEntryData.
                val candleEntryList = chartData.ohlcs.mapIndexed { index, ohlc ->
                    val value = ohlc.close
                    val label = dateFormatter.format(ohlc.openMillis)
                    val info = KEntryData(value, label)
                    CandleEntry(
                        index.toFloat(),
                        ohlc.high.toFloat(),
                        ohlc.low.toFloat(),
                        ohlc.open.toFloat(),
                        ohlc.close.toFloat(),
                        info
                    )
                }
                // Invalid averages are dropped but keep their original index, so the remaining
                // points stay under their candles. If no value is valid the list becomes null and
                // no average set is added.
                val avgPriceEntryList = chartData.avgPrices.mapIndexedNotNull { index, avgPrice ->
                    if (avgPrice.isValid()) {
                        Entry(index.toFloat(), avgPrice.orNaN().toFloat())
                    } else null
                }.takeIf {
                    it.isNotEmpty()
                }
                // Built the same way as the averages: indexed by bar, invalid values skipped, null
                // when empty.
                val twa00EntryList =
                    chartData.twa00Closes.mapIndexedNotNull { index, twa00 ->
                        if (twa00.isValid()) {
                            Entry(index.toFloat(), twa00.orNaN().toFloat())
                        } else null
                    }.takeIf { it.isNotEmpty() }
                val ohlcSet = if (candleEntryList.isNotEmpty()) {
                    CandleDataSet(candleEntryList, "chartData").apply {
                        // Candles use the right axis, which the factory gives a
                        // SignColoredYAxisRenderer.
                        axisDependency = YAxis.AxisDependency.RIGHT
                        // OHLC的遞增顏色
                        increasingColor = 0xFFF4383D.toInt()
                        increasingPaintStyle = Paint.Style.FILL

                        //OHLC的遞減顏色
                        decreasingColor = 0xFF5EB457.toInt()
                        decreasingPaintStyle = Paint.Style.FILL

                        neutralColor = Color.WHITE
                        // Wicks are drawn in the same color as their candle body.
                        shadowWidth = 0.8f
                        shadowColorSameAsCandle = true
                        highlightLineWidth = 0.5f
                        highLightColor = Color.WHITE
                        isHighlightEnabled = true
                        setDrawIcons(false)
                    }
                } else null

                // The reference line uses the unselect color resource.
                val referenceSet =
                    context.getColorCompat(R.color.unselect).let { color ->
                        getLineDataSet(referenceData, color)
                    }

                val priceAvgSet = avgPriceEntryList?.let {
                    context.getColorCompat(R.color.title_dark).let { color ->
                        getLineDataSet(it, color)
                    }
                }
                // The index line sits on the left axis, whose labels, line and width are turned
                // off in the factory, so it scales on its own without a visible axis.
                val twa00Set = twa00EntryList?.let {
                    getLineDataSet(it, 0xFF72C1EE.toInt()) {
                        axisDependency = YAxis.AxisDependency.LEFT
                    }
                }

                val highBuySet = ArrayList<Entry>()
                val highSellSet = ArrayList<Entry>()
                val cdpSet = ArrayList<Entry>()
                val lowSellSet = ArrayList<Entry>()
                val lowBuySet = ArrayList<Entry>()

                // Bars whose value equals Cdp.default are skipped, so all five lists share the
                // same x positions.
                chartData.cdps.forEachIndexed { index, cdp ->
                    if (cdp != Cdp.default) {
                        highBuySet.add(Entry(index.toFloat(), cdp.ah.toFloat()))
                        highSellSet.add(Entry(index.toFloat(), cdp.nh.toFloat()))
                        cdpSet.add(Entry(index.toFloat(), cdp.cdp.toFloat()))
                        lowSellSet.add(Entry(index.toFloat(), cdp.nl.toFloat()))
                        lowBuySet.add(Entry(index.toFloat(), cdp.al.toFloat()))
                    }
                }

                // Order is ah, nh, cdp, nl, al, paired with their color resources; each becomes a
                // dashed line, 8 on and 6 off.
                val cdpSets = listOf(
                    highBuySet to R.color.ah_nh,
                    highSellSet to R.color.ah_nh,
                    cdpSet to R.color.cdp,
                    lowSellSet to R.color.al_nl,
                    lowBuySet to R.color.al_nl,
                ).map {
                    getLineDataSet(it.first, context.getColorCompat(it.second)) {
                        enableDashedLine(8f, 6f, 0f)
                    }
                }

                // One line set per moving average, with invalid points skipped at their original
                // indices.
                val maSets = chartData.mas.map { ma ->
                    val entries = ma.values.mapIndexedNotNull { index, value ->
                        if (value.isValid()) Entry(index.toFloat(), value.orNaN().toFloat())
                        else null
                    }
                    val color = MaType.findByDataStoreType(ma.type).colorInt
                    getLineDataSet(entries, color)
                }

                // listOfNotNull drops the average and index sets when they are null; the
                // reference, CDP and MA sets are always present.
                val lineDataSets =
                    listOfNotNull(priceAvgSet, twa00Set, referenceSet) + cdpSets + maSets
                val lineData = LineData(lineDataSets)
                val combinedData = createCombinedData(
                    lineData = lineData,
                    candleData = CandleData(ohlcSet)
                )

                // Each day-change line is a dashed vertical line at its bar index. The label sits
                // bottom-right and is moved by a yOffset of -14.
                val diffDayLimitLines = chartData.diffDayLines.map {
                    LimitLine(it.x.toFloat(), it.label).apply {
                        this.enableDashedLine(5f, 5f, 0f)
                        this.textColor = context.getColorCompat(R.color.unselect)
                        this.textSize = 12f
                        this.lineWidth = 1f
                        this.lineColor = context.getColorCompat(R.color.unselect)
                        this.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        this.yOffset = -14f
                    }
                }
                // toInt truncates the signal position to a whole bar index; for example, 12.7
                // draws at 12.
                val signalLimitLines = chartData.signalLines.map {
                    LimitLine(it.toInt().toFloat()).apply {
                        this.lineColor = context.getColorCompat(R.color.colorOnPrimary)
                    }
                }
                // Only the "▲" label is meant to show: line width 0 and a transparent color hide
                // the line itself, and the label is shifted 5 left by xOffset.
                val maLimitLines = chartData.maTriangles.map { ma ->
                    LimitLine(ma.index.toFloat(), "▲").apply {
                        textColor = MaType.findByDataStoreType(ma.type).colorInt
                        textSize = 10f
                        lineWidth = 0f
                        lineColor = context.getColorCompat(android.R.color.transparent)
                        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        xOffset = -5f
                    }
                }
                val limitLines = diffDayLimitLines + signalLimitLines + maLimitLines
                // The bound comes from the same chartData that keys this remember, so it matches
                // the data built here.
                Triple(chartData.chartBound, combinedData, limitLines)
            } else null
        }

        // With no bars, all three values are null, and the update block leaves the chart's current
        // data, axis and lines as they are.
        val (chartBound, combinedData, limitLines) = combinedChartData ?: Triple(
            null,
            null,
            null
        )
        // Matrix, highlight and action come from the view model, which the chart callbacks set,
        // and are applied to the chart on every update.
        val chartMatrix by viewModel.chartMatrixState.collectAsState()

        val highlightX by viewModel.highlightXState.collectAsState()
        val chartAction by viewModel.chartActionState.collectAsState()
        AndroidView(
            factory = {
                MainCombinedChart(it).apply {
                    // Replaces the right-axis renderer; the update block casts back to this type
                    // to pass it the chart bound.
                    this.rendererRightYAxis = SignColoredYAxisRenderer(
                        this.viewPortHandler,
                        this.axisRight,
                        this.getTransformer(YAxis.AxisDependency.RIGHT)
                    )
                    // Forces exactly 7 evenly spaced labels on the price axis.
                    axisRight.setLabelCount(7, true)
                    // Hides the left axis completely and gives it zero width, so the index line
                    // does not take space from the chart.
                    axisLeft.apply {
                        setDrawLabels(false)
                        minWidth = 0f
                        maxWidth = 0f
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                    }
                    // Each callback only forwards the chart's change to the view model; the new
                    // value comes back through its state.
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
            update = { mainChart ->
                // View's been inflated or state read in this block has been updated

                combinedData?.let { combinedData ->
                    chartBound?.let { chartBound ->
                        (mainChart.rendererRightYAxis as? SignColoredYAxisRenderer)?.chartBound = chartBound
                        // A default bound leaves the axis range as it was. With a limit, the range
                        // is fixed to priceHigh–priceLow and auto-scale is turned off; without
                        // one, the fixed range is cleared and auto-scale is turned on.
                        if (chartData.chartBound != ChartBound.default) {
                            if (chartData.chartBound.isLimit) {
                                mainChart.axisRight.axisMaximum = chartBound.priceHigh.toFloat()
                                mainChart.axisRight.axisMinimum = chartBound.priceLow.toFloat()
                            } else {
                                mainChart.axisRight.resetAxisMaximum()
                                mainChart.axisRight.resetAxisMinimum()
                            }
                            mainChart.isAutoScaleMinMaxEnabled = !chartData.chartBound.isLimit
                        }
                    }
                }
                limitLines?.let {
                    // LimitLine is compared by identity, and remember keeps the same instances
                    // between recompositions, so the lines are rebuilt only after chartData
                    // produces new ones.
                    if (mainChart.xAxis.limitLines.toList() != it) {
                        mainChart.xAxis.removeAllLimitLines()
                        it.forEach {
                            mainChart.xAxis.addLimitLine(it)
                        }
                    }
                }

                combinedData?.let { combinedData ->
                    if (mainChart.data != combinedData) {
                        // Data is replaced and redrawn only when remember has produced a new
                        // CombinedData instance.
                        mainChart.data = combinedData
                        mainChart.invalidate()
                    }
                }
                chartData.isNeedAdjust?.let { isNeedAdjust ->
                    mainChart.viewPortHandler.refresh(
                        mainChart.viewPortHandler.setZoom(
                            chartData.ohlcs.size.toFloat() / isNeedAdjust.toFloat(),
                            mainChart.scaleY,
                            mainChart.contentRect.right,
                            0f
                        ),
                        mainChart,
                        false
                    )
                }
                mainChart.highlightX(highlightX)

                mainChart.syncMatrix(chartMatrix)
                if (chartAction == ChartAction.STOP_SCROLL) {
                    // Runs on every update while the view model keeps STOP_SCROLL, not just once.
                    mainChart.stopScroll()
                }
            })

        // The tab area takes weight 0.7 against the chart's 1, so they split the height left after
        // the legend about 1 to 0.7; choosing a tab updates the saved chartIndex.
        TabPage(
            modifier = Modifier
                .weight(0.7f)
                .padding(top = 4.dp),
            tabPages = tabPages,
            selectIndex = chartIndex,
        ) { page ->
            chartIndex = page
        }
    }
}
