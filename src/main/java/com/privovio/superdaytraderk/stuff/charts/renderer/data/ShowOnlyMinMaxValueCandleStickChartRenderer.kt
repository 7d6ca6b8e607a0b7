package com.privovio.superdaytraderk.stuff.charts.renderer.data

import android.graphics.Canvas
import android.graphics.Rect
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Candle renderer that labels only the highest high and the lowest low among the candles in view:
 * the high above its candle in red, the low below its candle in green, each kept inside the content
 * rect. Ties are labelled at the first candle in view.
 */
open class ShowOnlyMinMaxValueCandleStickChartRenderer(
    chart: CandleDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CandleStickChartRenderer(chart, animator, viewPortHandler) {

    private val textBound = Rect()

    override fun drawValues(c: Canvas) {
        val candleData = mChart.candleData ?: return
        val phaseY = mAnimator.phaseY
        for (dataSet in candleData.dataSets) {
            if (!shouldDrawValues(dataSet) || !dataSet.isDrawValuesEnabled || dataSet.entryCount < 1) continue
            applyValueTextStyle(dataSet)
            mXBounds.set(mChart, dataSet)
            var maxEntry: CandleEntry? = null
            var minEntry: CandleEntry? = null
            for (j in mXBounds.min..mXBounds.min + mXBounds.range) {
                val entry = dataSet.getEntryForIndex(j) ?: continue
                if (maxEntry == null || entry.high > maxEntry.high) maxEntry = entry
                if (minEntry == null || entry.low < minEntry.low) minEntry = entry
            }
            if (maxEntry == null || minEntry == null) continue
            val trans = mChart.getTransformer(dataSet.axisDependency)
            val positions = floatArrayOf(
                maxEntry.x, maxEntry.high * phaseY,
                minEntry.x, minEntry.low * phaseY
            )
            trans.pointValuesToPixel(positions)
            val formatter = dataSet.valueFormatter
            val offset = Utils.convertDpToPixel(4f)
            // The high label sits above the candle, its baseline offset up from the high.
            drawValueInBound(
                c,
                formatter.getFormattedValue(maxEntry.high),
                positions[0],
                positions[1] - offset,
                -0xbc7c3
            )
            // The low label hangs below the candle, so the text height is added to its baseline.
            drawValueInBound(
                c,
                formatter.getFormattedValue(minEntry.low),
                positions[2],
                positions[3] + offset + dataSet.valueTextSize,
                -0xa14ba9
            )
        }
    }

    /**
     * Draws the text centred on x with its baseline at y, shifted so it stays inside the content.
     */
    private fun drawValueInBound(c: Canvas, text: String, x0: Float, y0: Float, color: Int) {
        val drawBound = mViewPortHandler.contentRect
        mValuePaint.getTextBounds(text, 0, text.length, textBound)
        val halfWidth = textBound.width() / 2f
        val height = textBound.height().toFloat()
        val x = when {
            x0 - halfWidth < drawBound.left -> drawBound.left + halfWidth
            x0 + halfWidth > drawBound.right -> drawBound.right - halfWidth
            else -> x0
        }
        val y = when {
            y0 - height < drawBound.top -> drawBound.top + height
            y0 > drawBound.bottom -> drawBound.bottom
            else -> y0
        }
        drawValue(c, text, x, y, color)
    }
}
