/*
 * Binds one chance display-wall item into a RecyclerView row: visibility of the lock, name and
 * time, price and change texts, four price-scale labels, the signal list, and three charts
 * (quarter candles, realtime price line with optional CDP and average lines, volume bars). The
 * init block registers click listeners and sets up the charts once per holder. Each `bind` call
 * stores the position callback, rewrites every view and rebuilds all chart data from the item.
 * Clicks reach the callback through `dispatchEvent` only between `bind` and `recycle`, because
 * `recycle` clears the stored callback.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemChanceDisplayWallBinding
import com.privovio.superdaytraderk.ext.SpannableStringBuilder
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.getDrawableCompat
import com.privovio.superdaytraderk.ext.isSingle
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.setTextColorRes
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.stuff.charts.formatter.StockPriceValueFormatter
import com.privovio.superdaytraderk.stuff.charts.renderer.data.RealtimeLineDataSet
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.utils.applyPrice
import com.privovio.superdaytraderk.utils.applyPriceChanged
import com.privovio.superdaytraderk.utils.createCombinedData
import com.privovio.superdaytraderk.utils.getSignColorInt
import com.privovio.superdaytraderk.view.displaywall.DisplayWallConfig
import com.privovio.superdaytraderk.view.main.chance.displaywall.signal.ChanceDashboardSignalAdapter
import com.privovio.superdaytraderk.view.stock.k.data.HighLowProvider
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.text.SimpleDateFormat
import java.util.Locale

class ChanceDisplayWallViewHolder(private val binding: ItemChanceDisplayWallBinding) :
    RecyclerView.ViewHolder(binding.root) {

  /**
   * Replaced on every bind and cleared by recycle; while it is null, dispatchEvent drops clicks.
   */
  private var onPositionEventListener: ((ChanceDisplayWallEvent, Int) -> Unit)? = null

  private val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.TAIWAN)

  /**
   * Tapping a row in the nested signal list reports the same Signal event as tapping the signal
   * area itself.
   */
  private val signalAdapter = ChanceDashboardSignalAdapter {
    dispatchEvent(ChanceDisplayWallEvent.Signal)
  }

  /**
   * Listeners are registered once per holder and do not capture an item; they forward through
   * dispatchEvent, so each click reaches whichever callback the latest bind stored.
   */
  init {
    binding.root.setOnClickListener {
      dispatchEvent(ChanceDisplayWallEvent.CheckItOut)
    }
    binding.signalConstraintLayout.setOnClickListener {
      dispatchEvent(ChanceDisplayWallEvent.Signal)
    }
    binding.clickView.setOnClickListener {
      dispatchEvent(ChanceDisplayWallEvent.AddInChoice)
    }
    binding.signalRecyclerView.run {
      adapter = signalAdapter
      // A null item animator turns off item animations when submitList changes the nested list.
      itemAnimator = null
    }
    // Charts are set up here once; bind only swaps their data, axis limits and limit lines.
    binding.realtimeChart.initChart()
    binding.quarterChart.initChart()
    binding.volumeChart.initChart()
  }

  fun bind(
    item: ChanceDisplayWallItem,
    onPositionEventListener: (ChanceDisplayWallEvent, Int) -> Unit
  ) {
    this.onPositionEventListener = onPositionEventListener
    val context = binding.root.context
    val formatter = StockCategoryPriceFormatter(stockCategory = item.stockCategory)

    binding.run {
      // A locked item shows the lock and hides name and id with INVISIBLE, so the row keeps its
      // layout space.
      lockImageView.visibility = if (item.isAvailable) {
        View.INVISIBLE
      } else {
        View.VISIBLE
      }
      stockNameTextView.visibility = if (!item.isAvailable) {
        View.INVISIBLE
      } else {
        View.VISIBLE
      }
      stockIdTextView.visibility = if (!item.isAvailable) {
        View.INVISIBLE
      } else {
        View.VISIBLE
      }
      holderView.visibility = if (item.isFirst) {
        View.GONE
      } else {
        View.VISIBLE
      }
      timeView.visibility = if (item.isNeedShowTime) {
        View.VISIBLE
      } else {
        View.GONE
      }
      timeTextView.visibility = if (item.isNeedShowTime) {
        View.VISIBLE
      } else {
        View.GONE
      }
      // The time text is filled even when the time views are GONE, formatted as HH:mm:ss with the
      // Taiwan locale.
      timeTextView.text = timeFormatter.format(item.signalTimeMillis)
      isSelectedTextView.isActivated = item.isAddInChoice
      stockNameTextView.text = item.stockName
      stockIdTextView.text = item.stockId
      priceTextView.applyPrice(item.stockCategory, item.close, item.quoteChanged)
      priceChangedTextView.applyPriceChanged(
        item.stockCategory, item.close, item.priceChanged, false
      )
      // quoteChanged is treated as a fraction and multiplied by 100, so 0.0345 becomes 3.45,
      // formatted with two decimals and the "%" and "+" arguments, wrapped in parentheses and
      // coloured by its sign.
      quoteChangedTextView.text = SpannableStringBuilder(
        "(${(item.quoteChanged * 100.0).toAccountingString(2, "%", "+")})",
        getSignColorInt(item.quoteChanged)
      )
      volumeTextView.text = "量 ${item.volume.toAccountingString()}"
      signalCountTextView.text = "即時訊號：${item.signalCount}"

      // Each use-case signal is mapped to a StockSignal through findByUseCaseType before the list
      // is submitted.
      signalAdapter.submitList(item.useCaseSignals.map {
        StockSignal.findByUseCaseType(it.useCaseSignal)
      })

      // With no signalIndex there is no marker; otherwise one vertical limit line sits at that x
      // index, and the same object is added to both the realtime and the volume chart.
      val refLine = when (item.signalIndex) {
        null -> {
          null
        }
        else -> {
          LimitLine(item.signalIndex.toFloat()).apply {
            lineWidth = 1F
            lineColor = context.getColorCompat(R.color.colorOnPrimary)
          }
        }
      }

      quarterChart.run {
        // Each quarter K becomes a candle whose x is its list index; an empty list sets the chart
        // data to null.
        val combinedData = if (item.quarterKs.isNotEmpty()) {
          val candleEntries = item.quarterKs.mapIndexed { index, e ->
            CandleEntry(
              index.toFloat(),
              e.high.toFloat(),
              e.low.toFloat(),
              e.open.toFloat(),
              e.close.toFloat()
            )
          }
          CandleDataSet(candleEntries, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            increasingColor = context.getColorCompat(R.color.bull)
            increasingPaintStyle = Paint.Style.FILL
            decreasingColor = context.getColorCompat(R.color.bear)
            decreasingPaintStyle = Paint.Style.FILL
            neutralColor = context.getColorCompat(R.color.title_dark)
            shadowWidth = 0.8F
            setShadowColorSameAsCandle(true)
            isHighlightEnabled = false
            setDrawIcons(false)
            setDrawValues(false)
          }.let { candleDataSet ->
            createCombinedData(candleData = CandleData(candleDataSet))
          }
        } else {
          null
        }
        data = combinedData
      }
      binding.quarterChart.invalidate()

      // The four scale labels show max, price2, price4 and min; the middle label, price3, always
      // shows refPrice and is set after the loop.
      listOf(
        binding.price1TextView to item.priceMax,
        binding.price2TextView to item.price2,
        binding.price4TextView to item.price4,
        binding.price5TextView to item.priceMin
      ).forEach { (priceTextView, price) ->
        priceTextView.run {
          text = if (item.isAbsolute) {
            formatter.format(price)
          } else {
            // Percent from the reference price: with refPrice 100, a price of 105 gives 5 with one
            // decimal, while 110 (10 or more) or a price equal to a limit gets zero decimals.
            val extremePct = (price / item.refPrice - 1.0) * 100
            // whole percent once the change reaches 10% or sits on a price limit
            extremePct.toAccountingString(
              if ((kotlin.math.abs(extremePct) >= 10.0) || price == item.limitUp || price == item.limitDown) {
                0
              } else {
                1
              },
              "%"
            )
          }
          // A price at or beyond a limit gets a filled bull or bear background with bg_secondary
          // text; any other price has a transparent background and text coloured by how it
          // compares to refPrice, unselect when equal.
          val (backgroundTint, textColor) = when {
            price >= item.limitUp -> {
              R.color.bull to R.color.bg_secondary
            }
            price <= item.limitDown -> {
              R.color.bear to R.color.bg_secondary
            }
            else -> {
              val textColor = when {
                price > item.refPrice -> {
                  R.color.bull
                }
                price < item.refPrice -> {
                  R.color.bear
                }
                else -> {
                  R.color.unselect
                }
              }
              android.R.color.transparent to textColor
            }
          }
          setTextColorRes(textColor)
          // A new rounded drawable with 6 corner size is built on each bind and tinted with the
          // chosen background colour.
          background = MaterialShapeDrawable(
            ShapeAppearanceModel().toBuilder().setAllCornerSizes(6F).build()
          ).apply {
            setTint(context.getColorCompat(backgroundTint))
            setPaintStyle(Paint.Style.FILL)
          }
        }
      }
      binding.price3TextView.text = formatter.format(item.refPrice)

      // Realtime points use the trade index as x and close as y; each entry carries a
      // HighLowProvider holding that trade's high and low.
      val chartEntries = item.prices.mapIndexed { index, trade ->
        Entry(index.toFloat(), trade.close.toFloat()).apply {
          data = object : HighLowProvider {
            override val high: Float = trade.high.toFloat()
            override val low: Float = trade.low.toFloat()
          }
        }
      }
      val avgEntries = item.prices.mapIndexed { index, trade -> Entry(index.toFloat(), trade.averagePrice.toFloat()) }
      val volumeEntries = item.prices.mapIndexed { index, trade -> BarEntry(index.toFloat(), trade.volume.toFloat()) }

      realtimeChart.run {
        xAxis.removeAllLimitLines()
        if (refLine != null) {
          xAxis.addLimitLine(refLine)
        }
        // Both price axes get the same bounds from priceMax and priceMin so left and right scales
        // match; a bound that fails isValid is not applied, and the axis keeps its earlier value.
        listOf(axisLeft, axisRight).forEach { axis ->
          val max = item.priceMax.toFloat()
          if (max.isValid()) {
            axis.axisMaximum = max
          }
          val min = item.priceMin.toFloat()
          if (min.isValid()) {
            axis.axisMinimum = min
          }
        }

        val mainLineDataSet = when {
          chartEntries.isEmpty() -> {
            null
          }
          else -> {
            // The main line receives refPrice together with separate positive and negative fill
            // drawables, and draws its values with the category's price formatter.
            RealtimeLineDataSet(chartEntries).apply {
              setDrawFilled(true)
              positiveFilledDrawable = context.getDrawableCompat(R.drawable.positive_line_chart_filled)
              negativeFilledDrawable = context.getDrawableCompat(R.drawable.negative_line_chart_filled)
              lineWidth = 1F
              setDrawCircleHole(false)
              setDrawCircles(false)
              setDrawValues(true)
              valueTextSize = 9F
              valueFormatter = StockPriceValueFormatter(item.stockCategory)
              refPrice = item.refPrice.toFloat()
              axisDependency = YAxis.AxisDependency.LEFT
              color = Color.WHITE
              isHighlightEnabled = false
            }
          }
        }

        val avgLineDataSet = when {
          // The average line appears only when isAvg is set and there are trades to plot.
          item.isAvg && avgEntries.isNotEmpty() -> {
            avgEntries.getLineDataSet(context, R.color.price_avg)
          }
          else -> {
            null
          }
        }

        // Each of the five CDP levels becomes a dashed horizontal line from x 0 to marketMinutes;
        // invalid levels become null. When CDP is off, the list holds one null, which the filter
        // below removes.
        val cdpLines = when {
          item.isCdp -> {
            listOf(
              item.cdp.ah to R.color.ah_nh,
              item.cdp.nh to R.color.ah_nh,
              item.cdp.cdp to R.color.cdp,
              item.cdp.nl to R.color.al_nl,
              item.cdp.al to R.color.al_nl
            ).map { (value, color) ->
              when {
                value.toFloat().isValid() -> {
                  listOf(
                    Entry(0F, value.toFloat()), Entry(DisplayWallConfig.marketMinutes.toFloat(), value.toFloat())
                  ).getLineDataSet(context, color).apply {
                    enableDashedLine(8F, 6F, 0F)
                  }
                }
                else -> {
                  null
                }
              }
            }
          }
          else -> {
            listOf(null)
          }
        }

        // Data sets are drawn in list order, so the main line is painted over the average and CDP
        // lines; if every set is null, the chart data becomes null.
        data = (cdpLines + avgLineDataSet + mainLineDataSet)
          .filterNotNull().takeIf { it.isNotEmpty() }?.let {
          LineData(it)
        }
      }
      binding.realtimeChart.invalidate()

      volumeChart.run {
        // maxVolume is null when there are no trades; the second label shows half of it, so a
        // maximum of 1200 gives 600.
        val maxVolume = volumeEntries.maxOfOrNull { it.y }
        binding.volume1TextView.text = maxVolume
          .toAccountingString()
        binding.volume2TextView.text = maxVolume
          ?.div(2)
          .toAccountingString()

        xAxis.removeAllLimitLines()
        if (refLine != null) {
          xAxis.addLimitLine(refLine)
        }
        // Both volume axes top out at the largest bar so that it fills the chart height; with no
        // bars the earlier maximum is left as it was.
        maxVolume?.let {
          axisLeft.axisMaximum = it
          axisRight.axisMaximum = it
        }
        data = when {
          volumeEntries.isEmpty() -> {
            null
          }
          else -> {
            BarDataSet(volumeEntries, "").apply {
              setDrawValues(false)
              // A lone bar is always unselect; otherwise every bar equal to the maximum, including
              // ties, is bull and the rest are unselect.
              colors = volumeEntries.map {
                val colorId = when {
                  volumeEntries.isSingle() -> {
                    R.color.unselect
                  }
                  it.y == maxVolume -> {
                    R.color.bull
                  }
                  else -> {
                    R.color.unselect
                  }
                }
                context.getColorCompat(colorId)
              }
              axisDependency = YAxis.AxisDependency.LEFT
              isHighlightEnabled = false
            }.let {
              createCombinedData(barData = BarData(it))
            }
          }
        }
      }
      binding.volumeChart.invalidate()
    }
  }

  /**
   * The position is read at click time, so the event carries the holder's current adapter
   * position, or RecyclerView.NO_POSITION if it is no longer bound.
   */
  private fun dispatchEvent(ev: ChanceDisplayWallEvent) {
    onPositionEventListener?.invoke(ev, bindingAdapterPosition)
  }

  /**
   * After this, clicks on the detached holder are ignored until bind stores a new callback.
   */
  fun recycle() {
    onPositionEventListener = null
  }

  /**
   * Builds the plain secondary line style used for the average and CDP lines: no fill, circles,
   * values or highlight, tied to the left axis; colorInt is a colour resource id resolved through
   * getColorCompat.
   */
  private fun List<Entry>.getLineDataSet(context: Context, colorInt: Int): LineDataSet {
    return LineDataSet(this, "").apply {
      color = context.getColorCompat(colorInt)
      setDrawFilled(false)
      setDrawCircleHole(false)
      setDrawCircles(false)
      setDrawValues(false)
      axisDependency = YAxis.AxisDependency.LEFT
      isHighlightEnabled = false
    }
  }
}
