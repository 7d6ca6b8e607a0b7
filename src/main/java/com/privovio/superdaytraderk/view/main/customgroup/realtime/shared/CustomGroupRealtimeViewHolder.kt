/*
 * Binds one realtime stock row: header texts, signal label, lock overlay, four colored key-price
 * cells, and three charts (realtime lines, quarterly candles, volume bars). Click listeners are
 * attached once in init and report events through dispatchEvent to whatever callback the latest
 * bind stored, together with the adapter position. Charts are set up once per holder; every bind
 * clears the previous row's limit lines, axis bounds and data, then sets new data and invalidates.
 * recycle drops the callback so a recycled holder stops reporting clicks.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.shared

import com.privovio.superdaytraderk.utils.getSignColorInt
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemCustomGroupRealtimeBinding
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
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * [CustomGroupRealtimeItem] ViewHolder
 */
class CustomGroupRealtimeViewHolder(
    private val isDeletable: Boolean,
    private val binding: ItemCustomGroupRealtimeBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** Item 事件(ex: Delete) */
    private var onPositionEventListener: ((CustomGroupRealtimeEvent, Int) -> Unit)? = null

    /**
     * These listeners read onPositionEventListener only when clicked, so they always call the
     * callback from the most recent bind, and do nothing before bind or after recycle.
     */
    init {
        binding.root.setOnClickListener {
            dispatchEvent(CustomGroupRealtimeEvent.CheckItOut)
        }

        binding.signalConstraintLayout.setOnClickListener {
            dispatchEvent(CustomGroupRealtimeEvent.Signal)
        }

        binding.deleteImageView.setOnClickListener {
            dispatchEvent(CustomGroupRealtimeEvent.Delete)
        }

        // Chart setup happens once per holder here, so bind only has to replace data, limit lines
        // and axis bounds.
        binding.realtimeChart.initChart()
        binding.quarterChart.initChart()
        binding.volumeChart.initChart()
    }

    /**
     * 綁定
     *
     * @param item
     * @param onPositionEventListener
     */
    fun bind(item: CustomGroupRealtimeItem, onPositionEventListener: (event: CustomGroupRealtimeEvent, position: Int) -> Unit) {
        // Stored so the init listeners can reach it; each bind replaces it.
        this.onPositionEventListener = onPositionEventListener

        val context = binding.root.context
        val formatter = StockCategoryPriceFormatter(item.stockCategory)

        // 刪除按鈕
        binding.deleteImageView.visibility = if (isDeletable) {
            // Deletability is fixed per holder by the constructor, not per item.
            View.VISIBLE
        } else {
            View.GONE
        }

        // 鎖
        binding.lockFrameLayout.isVisible = item.isAvailable.not()
        // An empty listener makes the overlay clickable, so taps on a locked row are consumed here
        // and do not reach the root's CheckItOut listener.
        binding.lockFrameLayout.setOnClickListener { }

        // Picked at random on every bind, so the same locked item may show a different image after
        // rebinding.
        val lockImageResId = listOf(R.drawable.lock_realtime1, R.drawable.lock_realtime2).random()
        binding.lockImageView.setBackgroundResource(lockImageResId)
        // Only the text inside the overlay opens the purchase screen; the rest of the overlay just
        // swallows taps.
        binding.lockTextView.setOnClickListener { context.startActivity(IabActivity.createIntent(context)) }

        // top layout
        binding.stockNameTextView.text = item.stockName
        binding.stockIdTextView.text = item.stockId
        binding.priceTextView.applyPrice(item.stockCategory, item.price, item.quoteChanged)
        binding.priceChangedTextView.applyPriceChanged(item.stockCategory, item.price, item.priceChanged)

        // quoteChanged is a fraction scaled to percent with two decimals, e.g. 0.0123 becomes
        // 1.23, then wrapped in parentheses and colored by its sign.
        val formattedQuoteChanged = (item.quoteChanged * 100).toAccountingString(decimal = 2, unit = "%", positivePrefix = "+")
            .let { "($it)" }
            .let { SpannableStringBuilder(it, getSignColorInt(item.quoteChanged)) }
        binding.quoteChangedTextView.text = formattedQuoteChanged
        binding.volumeTextView.text = "量 ${item.volume.toAccountingString()}"

        // signal
        binding.signalCountTextView.text = "即時訊號：${item.signalCount ?: 0}"

        // A null useCaseSignal or no matching StockSignal both fall back to the unselect color and
        // the no-signal text.
        val signal = item.useCaseSignal?.let { StockSignal.findByUseCaseType(it) }
        binding.signalTextView.setTextColorRes(signal?.colorRes ?: R.color.unselect)
        binding.signalTextView.text = signal?.display1Line ?: "暫無訊號"

        // 訊號位置標示線
        val stockIndexLineLimitLine = item.signalIndex?.let {
            // Vertical marker at the signal's x index, shared by the realtime and volume charts; a
            // null signalIndex leaves both charts without it.
            LimitLine(it.toFloat()).apply {
                lineWidth = 1f
                lineColor = context.getColorCompat(R.color.colorOnPrimary)
            }
        }

        // 季線圖
        binding.quarterChart.data = binding.quarterChart.takeIf { item.quarterKs.isNotEmpty() }
            ?.let {
                // Built only when quarterKs has entries; otherwise the chart's data becomes null,
                // clearing the previous row's candles.
                val quarterKs = CandleDataSet(item.quarterKs, "").apply {
                    axisDependency = YAxis.AxisDependency.RIGHT
                    increasingColor = context.getColorCompat(R.color.bull)
                    increasingPaintStyle = Paint.Style.FILL
                    decreasingColor = context.getColorCompat(R.color.bear)
                    decreasingPaintStyle = Paint.Style.FILL
                    neutralColor = Color.WHITE
                    shadowWidth = 0.8f
                    shadowColorSameAsCandle = true
                    isHighlightEnabled = false
                    setDrawIcons(false)
                    setDrawValues(false)
                }
                createCombinedData(
                    candleData = CandleData(quarterKs)
                )
            }
        // Needed after swapping data so the chart redraws with the new or empty data.
        binding.quarterChart.invalidate()

        // 關鍵價格更新
        listOf(
            binding.price1TextView to item.price1,
            binding.price2TextView to item.price2,
            binding.price4TextView to item.price4,
            binding.price5TextView to item.price5
        ).forEach { (textView, price) ->
            textView.text = if (item.isAbsolute) {
                // Absolute mode shows the price itself; otherwise the cell shows its percent
                // offset from referencePrice.
                formatter.format(price)
            } else {
                ((price / item.referencePrice) - 1).times(100)
                    .let { percent ->
                        percent.toAccountingString(
                            decimal = if (percent >= 10 || price == item.limitUp || price == item.limitDown) {
                                // Whole percents for moves of 10 or more and for limit prices,
                                // e.g. price 110 on reference 100 gives 10 and no decimal, while
                                // 103.5 gives 3.5 with one decimal; a -10 move is below 10, so it
                                // keeps one decimal.
                                0
                            } else {
                                1
                            },
                            unit = "%"
                        )
                    }
            }

            var textColorRes = R.color.bg_secondary
            // Limit checks come first, so a limit-up price, though also above reference, gets a
            // filled bull background with bg_secondary text instead of bull text on a transparent
            // background.
            val backgroundColorRes = when {
                price >= item.limitUp -> {
                    R.color.bull
                }
                price <= item.limitDown -> {
                    R.color.bear
                }
                // Between the limits the background stays transparent and only the text color
                // shows direction against referencePrice.
                price > item.referencePrice -> {
                    textColorRes = R.color.bull
                    android.R.color.transparent
                }
                price < item.referencePrice -> {
                    textColorRes = R.color.bear
                    android.R.color.transparent
                }
                else -> {
                    textColorRes = R.color.unselect
                    android.R.color.transparent
                }
            }
            textView.setTextColorRes(textColorRes)
            // A new rounded drawable is built for every cell on every bind, tinted with the chosen
            // background color.
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(6f)
                .build()
            textView.background = MaterialShapeDrawable(shapeAppearanceModel).apply {
                setTint(context.getColorCompat(backgroundColorRes))
                setPaintStyle(Paint.Style.FILL)
            }
        }
        // The middle cell always shows the absolute reference price, whatever isAbsolute says.
        binding.price3TextView.text = formatter.format(item.referencePrice)

        // 即時圖
        binding.realtimeChart.apply {
            // The holder is reused, so the previous row's signal marker must be removed before
            // adding this row's one.
            xAxis.removeAllLimitLines()

            stockIndexLineLimitLine?.let {
                xAxis.addLimitLine(it)
            }

            listOf(axisLeft, axisRight).forEach {
                // Bounds are reset first and then set only when isValid accepts the value, so an
                // invalid value falls back to automatic scaling instead of keeping the last row's
                // range.
                it.resetAxisMaximum()
                it.resetAxisMinimum()
                item.axisMax.toFloat().takeIf { it.isValid() }
                    ?.let { appAxisMax ->
                        it.axisMaximum = appAxisMax
                    }
                item.axisMin.toFloat().takeIf { it.isValid() }
                    ?.let { minAxis ->
                        it.axisMinimum = minAxis
                    }
            }
        }
        // Up to seven line sets: five dashed reference levels, the average line and the price
        // line; invalid levels or empty lists become null and are filtered out, and if nothing
        // remains the chart data is null.
        binding.realtimeChart.data = (
            listOf(
                item.ah to R.color.ah_nh,
                item.nh to R.color.ah_nh,
                item.middle to R.color.cdp,
                item.nl to R.color.al_nl,
                item.al to R.color.al_nl
            ).map { (refPrice, colorRes) ->
                refPrice.toFloat().takeIf { it.isValid() }
                    ?.let {
                        // Each reference level is a two-point horizontal line from x 0 to the full
                        // market-minute count.
                        context.getLineDataSet(
                            listOf(
                                Entry(0f, it),
                                Entry(DisplayWallConfig.marketMinutes.toFloat(), it)
                            ),
                            colorRes
                        ).apply {
                            enableDashedLine(8f, 6f, 0f)
                        }
                    }
            } +
                item.avgPrices
                    .takeIf { it.isNotEmpty() }
                    ?.let { context.getLineDataSet(it, R.color.price_avg) } +
                item.prices
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // Price line is the only set that draws values, formatted for the stock's
                        // category, and it is given referencePrice as its refPrice along with the
                        // positive and negative fill drawables.
                        RealtimeLineDataSet(it).apply {
                            setDrawFilled(true)
                            positiveFilledDrawable = context.getDrawableCompat(R.drawable.positive_line_chart_filled)
                            negativeFilledDrawable = context.getDrawableCompat(R.drawable.negative_line_chart_filled)
                            lineWidth = 1f
                            setDrawCircleHole(false)
                            setDrawCircles(false)
                            setDrawValues(true)
                            valueTextSize = 9f
                            valueFormatter = StockPriceValueFormatter(item.stockCategory)
                            refPrice = item.referencePrice.toFloat()
                            axisDependency = YAxis.AxisDependency.LEFT
                            color = Color.WHITE
                            isHighlightEnabled = false
                        }
                    }
            )
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.let { LineData(it) }
        binding.realtimeChart.invalidate()

        // 量
        binding.volumeChart.apply {
            // volumeMax may be null; the labels show it and its half, e.g. 3000 and 1500.
            val volumeMax = item.volumeMax?.toFloat()
            val volumes = item.volumes

            binding.volume1TextView.text = volumeMax.toAccountingString()
            binding.volume2TextView.text = volumeMax?.div(2).toAccountingString()

            xAxis.removeAllLimitLines()
            stockIndexLineLimitLine?.let {
                xAxis.addLimitLine(it)
            }

            // volumeMax 可能為空
            axisLeft.resetAxisMaximum()
            // Reset before the optional max below so a null volumeMax restores automatic scaling
            // rather than keeping the last row's maximum.
            axisRight.resetAxisMaximum()
            volumeMax?.let { volumeMaxNonNull ->
                axisLeft.axisMaximum = volumeMaxNonNull
                axisRight.axisMaximum = volumeMaxNonNull
            }

            data = volumes.takeIf { it.isNotEmpty() }
                ?.let { entries ->
                    val volumes = BarDataSet(entries, "").apply {
                        setDrawValues(false)
                        // Marks the bar whose y exactly equals volumeMax in bull color, e.g. y
                        // values 100, 300, 200 with volumeMax 300 color the second bar; a single
                        // bar or a null volumeMax leaves every bar unselect.
                        colors = entries.map { entry ->
                            if (entries.isSingle() || entry.y != volumeMax) {
                                R.color.unselect
                            } else {
                                // 標示最大量
                                R.color.bull
                            }.let { context.getColorCompat(it) }
                        }
                        axisDependency = YAxis.AxisDependency.LEFT
                        isHighlightEnabled = false
                    }
                    createCombinedData(
                        barData = BarData(volumes)
                    )
                }
            // Redraws the volume chart with the new limit line, maximum and bars.
            invalidate()
        }
    }

    /**
     * Clears the callback so clicks on a holder that is no longer bound dispatch nothing.
     */
    fun recycle() {
        onPositionEventListener = null
    }

    /**
     * 事件派發
     *
     * @param event
     */
    private fun dispatchEvent(event: CustomGroupRealtimeEvent) {
        // Sends the holder's current adapter position with the event; the position is read at
        // click time rather than at bind time.
        onPositionEventListener?.invoke(event, bindingAdapterPosition)
    }

    /**
     * Shared style for the reference and average lines: plain colored lines on the left axis with
     * no fill, circles, values or highlight.
     */
    private fun Context.getLineDataSet(entries: List<Entry>, colorRes: Int): LineDataSet =
        LineDataSet(entries, "").apply {
            color = getColorCompat(colorRes)
            setDrawFilled(false)
            setDrawCircleHole(false)
            setDrawCircles(false)
            setDrawValues(false)
            axisDependency = YAxis.AxisDependency.LEFT
            isHighlightEnabled = false
        }
}
