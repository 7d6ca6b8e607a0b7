/*
 * Draws the Y-axis price labels, coloring each one by how it compares with the reference price in
 * chartBound. A label within 0.0001 of that price gets the neutral grey, a label above it gets one
 * fixed color, and a label below it gets another. When chartBound.isLimit is set, a label at or
 * past priceHigh or priceLow is drawn in white on a filled rounded box. chartBound is read on
 * every draw, so assigning it takes effect on the next redraw.
 */
package com.privovio.superdaytraderk.stuff.charts.renderer.axis

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class SignColoredYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    trans: Transformer
) : YAxisRenderer(viewPortHandler, yAxis, trans) {
    private val skipRegex = Regex("\\(.+\\)")
    /**
     * Tolerance used both for the equal-to-reference test and for the limit tests.
     */
    private val deviation = 0.0001
    private val refColor = Color.parseColor("#828186")

    /**
     * Fills only the box behind limit labels; its color is reassigned for every label.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // 傳入漲停/昨收/跌停
    var chartBound: ChartBound = ChartBound.default
    private val refPrice: Double
        get() = chartBound.refPrice

    /**
     * draws the y-labels on the specified x-position
     *
     * @param fixedPosition
     * @param positions
     */
    override fun drawYLabels(c: Canvas, fixedPosition: Float, positions: FloatArray, offset: Float) {
        // ---- draw
        val from =
            if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to =
            if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

        // draw
        for (i in from until to) {
            val text = mYAxis.getFormattedLabel(i)
            val bounds = text.run {
                Rect().apply {
                    mAxisLabelPaint.getTextBounds( /* text = */
                        this@run /* text */,
                        /* start = */
                        0, /* start */
                        /* end = */
                        this@run.length, /* end */
                        /* bounds = */
                        this /* bounds */
                    )
                }
            }
            // positions holds interleaved x,y pairs, so the y of entry i sits at index 2i+1.
            val y = positions[i * 2 + 1] + offset
            val value = mYAxis.mEntries[i].toDouble()
            // The tolerance test runs first, so 10.00005 against a reference of 10.0 stays grey
            // rather than taking the up color; a NaN fails every test and also falls through to
            // grey.
            var textColor = if (inDeviation(value, refPrice)) {
                refColor
            } else if (value > refPrice) {
                Color.parseColor("#f4383d")
            } else if (value < refPrice) {
                Color.parseColor("#5eb457")
            } else {
                refColor
            }
            // 設定漲停/跌停文字顏色
            if (chartBound.isLimit) {
                // mAxisLabelPaint is shared by all labels, so every branch resets its color;
                // otherwise white from a limit label would carry over to the next one.
                paint.color = when {
                    // The high test runs before the low test, and the added deviation makes a
                    // value just 0.00005 under priceHigh still count as the limit.
                    value + deviation >= chartBound.priceHigh -> {
                        mAxisLabelPaint.color = Color.WHITE
                        Color.parseColor("#f4383d")
                    }
                    value - deviation <= chartBound.priceLow -> {
                        mAxisLabelPaint.color = Color.WHITE
                        Color.parseColor("#5eb457")
                    }
                    else -> {
                        mAxisLabelPaint.color = textColor
                        Color.TRANSPARENT
                    }
                }
                val bottomPadding = 4f
                val topPadding = 4f
                // The box runs from 4px left of the text to width+8 right of it, and from 7px
                // below the baseline (4*1.8=7.2, truncated) to height+8 above it.
                val left = fixedPosition - bottomPadding
                val top = y + (topPadding * 1.8).toInt()
                val right = fixedPosition + bounds.width() + bottomPadding * 2
                val bottom = y - bounds.height() - bottomPadding * 2
                c.drawRoundRect(left, top, right, bottom, 4f, 4f, paint)
            } else {
                mAxisLabelPaint.color = textColor
            }

            c.drawText(text, fixedPosition, y, mAxisLabelPaint)
        }
    }

    /**
     * Inclusive on both ends: a target of 10.0 accepts 9.9999 through 10.0001.
     */
    private fun inDeviation(yValue: Double, target: Double): Boolean {
        return yValue <= target + deviation && target - deviation <= yValue
    }

}
