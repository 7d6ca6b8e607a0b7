/*
 * Renders an intraday price line chart screen with a legend row on top, a combined chart in the
 * middle and indicator tabs at the bottom. The legend is rebuilt from the view model's legend
 * state. The chart bundle state is turned into line data sets and x-axis limit lines inside
 * remembered derived state. On each run of the AndroidView update block, the chart receives the
 * bound, the data, the limit lines, the highlight x and the matrix. Highlight changes made on the
 * chart flow back through setHighlightX and return as highlightXState.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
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
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.getDrawableCompat
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.stuff.charts.formatter.StockPriceValueFormatter
import com.privovio.superdaytraderk.stuff.charts.renderer.axis.SignColoredYAxisRenderer
import com.privovio.superdaytraderk.stuff.charts.renderer.data.RealtimeLineDataSet
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.ui.theme.ColorAhNh
import com.privovio.superdaytraderk.ui.theme.ColorAlNl
import com.privovio.superdaytraderk.ui.theme.ColorCdp
import com.privovio.superdaytraderk.ui.theme.ColorTitle
import com.privovio.superdaytraderk.ui.theme.ColorTitleDark
import com.privovio.superdaytraderk.ui.theme.ColorTwa00
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.utils.defaultStockCategory
import com.privovio.superdaytraderk.utils.getSignColor
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.stock.k.HighlightView
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.stock.k.TabPage
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.MinuteEntryData
import com.privovio.superdaytraderk.view.stock.k.getLineDataSet
import com.privovio.superdaytraderk.view.stock.k.mainchart.MainCombinedChart
import com.privovio.superdaytraderk.view.stock.k.withText
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.sign

/**
 * Turns each minute row's timeMillis into an hour:minute label for its chart entry. One instance
 * is shared by every composition of this screen.
 */
private val dateFormatter = SimpleDateFormat("HH:mm", Locale.TAIWAN)
/**
 * Every price in the legend is formatted with defaultStockCategory rather than a per-stock
 * category.
 */
private val priceFormatter =
  StockCategoryPriceFormatter(stockCategory = defaultStockCategory)

/**
 * The chart and the tab area share the Column's remaining height by weight, 1f to 0.7f, below the
 * legend row.
 */
@Composable
fun LineKScreen(
  tabPages: List<CustomTabPage>,
  viewModel: LineKViewModel,
) {
  // Whatever flag ObserveRequestEnable hands to its onResume callback is passed straight to the
  // view model.
  ObserveRequestEnable(onResume = { viewModel.setRequestEnable(it) })

  // Selected indicator tab; it starts at the first tab and is kept across saved-state restoration.
  var subChartIndex by rememberSaveable { mutableStateOf(0) }

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    /* 十字游標狀態 */

    viewModel.legendState.collectAsState().value
      ?.let { legend ->
        HighlightView(
          modifier = Modifier.padding(horizontal = 8.dp),
          charSequence = buildAnnotatedString {
            val ohlc = legend.ohlc
            val cdp = legend.cdp
            val closeText = priceFormatter.format(ohlc.close)
            val signColor = getSignColor(value = ohlc.priceChanged)
            // sign() gives 1.0 or -1.0 only for nonzero changes, so a zero change gets no arrow;
            // for example, -0.5 gives ▼.
            val upDown =
              when (sign(ohlc.priceChanged)) {
                1.0 -> "▲"
                -1.0 -> "▼"
                else -> ""
              }
            // The close, change, percent and volume are shown only while the cursor is
            // highlighting. The average, index, CDP and open/high/low/close parts always follow.
            if (legend.isHighlighting) {
              withText(text = closeText, color = signColor)
              withText(text = " $upDown", color = signColor, fontSize = getTextDp(size = 8))
              withText(text = " ${priceFormatter.format(abs(ohlc.priceChanged))}", color = signColor)
              // quoteChanged is a fraction, scaled by 100, so 0.0123 is shown as "1.23%".
              withText(
                text = " (${(ohlc.quoteChanged * 100).toAccountingString(decimal = 2)}%)",
                color = signColor
              )
              withText(
                text = " 量${ohlc.volume.toAccountingString()}",
                color = ColorTitleDark
              )
            }
            // The average price and the market index are each appended only when present.
            legend.avgPrice?.let {
              withText(
                text = " 均價${priceFormatter.format(it)}",
                color = ColorTitleDark
              )
            }
            legend.twa00?.let {
              withText(
                text = " 大盤${it.toAccountingString()}",
                color = ColorTwa00
              )
            }
            // The five CDP levels appear only when the legend carries a CDP object.
            cdp?.let {
              withText(text = " AH ${priceFormatter.format(it.ah)}", color = ColorAhNh)
              withText(text = " NH ${priceFormatter.format(it.nh)}", color = ColorAhNh)
              withText(text = " CDP ${priceFormatter.format(it.cdp)}", color = ColorCdp)
              withText(text = " AL ${priceFormatter.format(it.al)}", color = ColorAlNl)
              withText(text = " NL ${priceFormatter.format(it.nl)}", color = ColorAlNl)
            }
            withText(text = " 開 ${priceFormatter.format(ohlc.open)}", color = ColorTitle)
            withText(text = " 高 ${priceFormatter.format(ohlc.high)}", color = ColorTitle)
            withText(text = " 低 ${priceFormatter.format(ohlc.low)}", color = ColorTitle)
            // The close text computed above is reused here, so both spots show the same formatted
            // value.
            withText(text = " 收 $closeText", color = ColorTitle)
          }
        )
      }

    /* K線 */
    val context = LocalContext.current
    val chartBundle = viewModel.chartBundleState.collectAsState().value

    // Recomputed only when the bundle's combinedData changes. It yields null when there is no
    // bundle or no OHLC rows, and update then keeps whatever data the chart already has.
    val combinedData = remember(chartBundle?.combinedData) {
      derivedStateOf {
        val bundle = chartBundle
        if (bundle != null && bundle.combinedData.ohlcs.isNotEmpty()) {
          val data = bundle.combinedData
          // This flat line at refPrice has one point per OHLC row, so some data set spans x 0 to
          // size-1 even when later closes fail isValid.
          val emptyPlaceHolder = (0 until data.ohlcs.size).map { index ->
            Entry(
              /* x = */ index.toFloat(),
              /* y = */ bundle.refPrice.toFloat()
            )
          }
          // Each entry keeps its row index as x, so skipped closes leave gaps instead of shifting
          // points. Closes [10, invalid, 11] become points at x 0 and x 2.
          val lineData = data.ohlcs.mapIndexedNotNull { index, ohlc ->
            if (ohlc.close.isValid()) {
              // The close, its time label, and the high and low are attached to the entry as its
              // data object.
              val extra =
                MinuteEntryData(
                  price = ohlc.close,
                  label = dateFormatter.format(ohlc.timeMillis),
                  high = ohlc.high.toFloat(),
                  low = ohlc.low.toFloat()
                )
              Entry(index.toFloat(), ohlc.close.toFloat(), extra)
            } else {
              null
            }
          }
          // Invalid averages are dropped, keeping their indices, and an all-invalid list becomes
          // null so no average data set is built.
          val average = data.avgPrices.mapIndexedNotNull { index, close ->
            if (close.isValid()) {
              Entry(index.toFloat(), close.toFloat())
            } else {
              null
            }
          }.takeIf {
            it.isNotEmpty()
          }
          // The market-index series is built the same way, and null means the index line is
          // omitted.
          val twa00 = data.twa00s.mapIndexedNotNull { index, twa00 ->
            if (twa00.isValid()) {
              Entry(index.toFloat(), twa00.toFloat())
            } else {
              null
            }
          }.takeIf {
            it.isNotEmpty()
          }
          // The main price data set exists only when at least one close is valid. It is filled
          // with the positive or negative drawable, plots on the right axis and is given refPrice.
          val chartDataSet = if (lineData.isNotEmpty()) {
            RealtimeLineDataSet(lineData, "chartData")
              .apply {
                setDrawFilled(true)
                positiveFilledDrawable = context.getDrawableCompat(R.drawable.positive_line_chart_filled)
                negativeFilledDrawable = context.getDrawableCompat(R.drawable.negative_line_chart_filled)
                lineWidth = 1f
                axisDependency = YAxis.AxisDependency.RIGHT
                highlightLineWidth = 0.5f
                highLightColor = context.getColorCompat(R.color.title)
                isHighlightEnabled = true
                setDrawCircles(false)
                setDrawValues(true)
                valueTextSize = 8f
                // Value labels always use the STOCK category formatter, regardless of the bundle.
                valueFormatter = StockPriceValueFormatter(stockCategory = StockCategory.STOCK)
                refPrice = bundle.refPrice.toFloat()
              }
          } else {
            null
          }
          val emptyPlaceHolderDataSet = getLineDataSet(
            entries = emptyPlaceHolder,
            colorInt = context.getColorCompat(R.color.unselect)
          )
          val averagePricesDataSet = average?.let {
            getLineDataSet(
              entries = it,
              colorInt = context.getColorCompat(R.color.title_dark)
            )
          }

          // The index is plotted on the left axis, which the factory hides, so it scales apart
          // from the price axis.
          val twa00DataSet = twa00?.let {
            getLineDataSet(
              entries = it,
              colorInt = 0xFF72C1EE.toInt()
            ) {
              axisDependency = YAxis.AxisDependency.LEFT
            }
          }

          // Each valid CDP level becomes a dashed two-point horizontal line from x 0 to the last
          // row index. With 270 rows and cdp 100.5, it runs from (0, 100.5) to (269, 100.5).
          // Invalid levels are skipped.
          val cdpDataSets = data.cdp?.let { cpd ->
            listOf(
              cpd.ah to R.color.ah_nh,
              cpd.nh to R.color.ah_nh,
              cpd.cdp to R.color.cdp,
              cpd.nl to R.color.al_nl,
              cpd.al to R.color.al_nl
            ).mapNotNull { (value, lineColor) ->
              val valid = (data.ohlcs.lastIndex.toFloat() to value.toFloat()).takeIf { it.second.isValid() }
              valid?.let {
                getLineDataSet(
                  entries = listOf(
                    Entry(0f, it.second),
                    Entry(it.first, it.second)
                  ),
                  colorInt = context.getColorCompat(lineColor)
                ) {
                  enableDashedLine(8f, 6f, 0f)
                }
              }
            }
          }

          // Null data sets are dropped. The order is main, average, index and placeholder,
          // followed by the CDP lines.
          val chartCombinedData = createCombinedData(
            lineData = LineData(
              listOfNotNull(
                chartDataSet,
                averagePricesDataSet,
                twa00DataSet,
                emptyPlaceHolderDataSet
              ) + (cdpDataSets ?: emptyList())
            )
          )

          return@derivedStateOf chartCombinedData
        }
        return@derivedStateOf null
      }
    }

    // Recomputed when the bundle's limitLine changes, and null when there is none, in which case
    // update leaves the chart's current limit lines in place.
    val limitLines = remember(chartBundle?.limitLine) {
      derivedStateOf {
        chartBundle?.limitLine?.run {
          // Label lines have zero width and a transparent color, so only their text is drawn, at
          // the bottom right and shifted by yOffset -14.
          val labelLimitLine = labelLines.map { line ->
            LimitLine(line.x.toFloat(), line.label)
              .apply {
                textColor = context.getColorCompat(R.color.unselect)
                textSize = 12f
                lineWidth = 0f
                lineColor = context.getColorCompat(android.R.color.transparent)
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                yOffset = -14f
              }
          }
          // Month lines and signal lines carry no label and differ only in color.
          val monthLimitLine = monthLines.map { line ->
            LimitLine(line.toFloat())
              .apply {
                lineColor = context.getColorCompat(R.color.chart_grid)
              }
          }
          val signalLimitLine = signalLines.map { line ->
            LimitLine(line.toFloat())
              .apply {
                lineColor = context.getColorCompat(R.color.colorOnPrimary)
              }
          }
          return@derivedStateOf labelLimitLine +
              monthLimitLine +
              signalLimitLine
        }
        return@derivedStateOf null
      }
    }.value

    // Null when there is no bundle, and then update skips both the renderer bound and the axis
    // limits.
    val chartBound = derivedStateOf {
      chartBundle?.chartBound
    }.value

    // These states are read inside update, so a change in either one reruns update to move the
    // highlight or resync the matrix.
    val chartMatrix = viewModel.chartMatrixState.collectAsState()
    val highlightX = viewModel.highlightXState.collectAsState()
    AndroidView(
      factory = { context ->
        MainCombinedChart(context).apply {
          // The factory runs when the view is created. Horizontal scaling and auto min/max are
          // off, so the vertical range comes only from the bound set in update.
          isScaleXEnabled = false
          isAutoScaleMinMaxEnabled = false
          // The custom right-axis renderer receives chartBound on every update that has a bound.
          rendererRightYAxis = SignColoredYAxisRenderer(viewPortHandler, axisRight, getTransformer(YAxis.AxisDependency.RIGHT))
          // Forces exactly seven evenly spaced labels between axisMinimum and axisMaximum.
          axisRight.setLabelCount(7, true)
          // The left axis draws nothing and takes no width, yet still scales the index series.
          axisLeft.apply {
            setDrawLabels(false)
            setMinWidth(0f)
            setMaxWidth(0f)
            setDrawAxisLine(false)
            setDrawGridLines(false)
          }
          // A cursor move on the chart reaches the view model first, and the chart is highlighted
          // only when that x comes back through highlightXState.
          onHighlightXChanged = { x ->
            viewModel.setHighlightX(x)
          }
        }
      },
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f),
      update = { view ->
        chartBound?.let { bound ->
          val bundle = chartBundle
          (view.rendererRightYAxis as? SignColoredYAxisRenderer)
            ?.chartBound = bound
          // A ChartBound.default bound is still passed to the renderer but never applied as
          // explicit axis limits.
          if (bundle?.chartBound != ChartBound.default) {
            view.axisRight.apply {
              axisMaximum = bound.priceHigh.toFloat()
              axisMinimum = bound.priceLow.toFloat()
            }
          }
        }
        combinedData.value?.let {
          // Data is replaced only when a new non-null combined data exists.
          view.data = it
        }
        limitLines?.let { lines ->
          view.xAxis.run {
            // Existing limit lines are cleared first, so repeated updates replace them rather than
            // add more.
            removeAllLimitLines()
            lines.forEach { line ->
              addLimitLine(line)
            }
          }
        }
        view.highlightX(highlightX.value)
        view.syncMatrix(chartMatrix = chartMatrix.value)
      }
    )

    /* 指標 */
    TabPage(
      modifier = Modifier
        .weight(0.7f)
        .padding(top = 4.dp),
      tabPages = tabPages,
      selectIndex = subChartIndex,
      onTabSelect = { subChartIndex = it }
    )
  }
}
