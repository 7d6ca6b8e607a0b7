package com.privovio.superdaytraderk.stuff.charts.renderer.data

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer whose highlight is a vertical line through the highlighted bar's x, from the top to
 * the bottom of the content, like the highlight of the line and candle sets, instead of a
 * painted-over bar.
 */
open class VerticalHighlighterBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private val highlightLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Utils.convertDpToPixel(0.5f)
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData ?: return
        for (highlight in indices) {
            val set = barData.getDataSetByIndex(highlight.dataSetIndex) ?: continue
            if (!set.isHighlightEnabled) continue
            val entry = set.getEntryForXValue(highlight.x, highlight.y) ?: continue
            if (!isInBoundsX(entry, set)) continue
            val point = floatArrayOf(entry.x, entry.y * mAnimator.phaseY)
            mChart.getTransformer(set.axisDependency).pointValuesToPixel(point)
            // The marker is placed where the line meets the bar's top.
            highlight.setDraw(point[0], point[1])
            highlightLinePaint.color = set.highLightColor
            c.drawLine(
                point[0],
                mViewPortHandler.contentTop(),
                point[0],
                mViewPortHandler.contentBottom(),
                highlightLinePaint
            )
        }
    }
}
