package com.privovio.superdaytraderk.stuff.charts.renderer.axis

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X-axis renderer whose limit-line labels may leave the content rect.
 *
 * The lines stay clipped to the content, but a label is drawn without the vertical clip, so a label
 * with a negative y offset (for example -14 with RIGHT_BOTTOM) sits below the content, in the chart's
 * extra bottom offset, like a date label under the chart. Labels of lines outside the visible x
 * range are not drawn.
 */
class LimitLineLabelOutXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun renderLimitLines(c: Canvas) {
        val limitLines = mXAxis.limitLines
        if (limitLines.isNullOrEmpty()) return
        val position = FloatArray(2)
        for (limitLine in limitLines) {
            if (!limitLine.isEnabled) continue
            position[0] = limitLine.limit
            position[1] = 0f
            mTrans.pointValuesToPixel(position)

            // 線只畫在圖表內容範圍內
            val restoreCount = c.save()
            mLimitLineClippingRect.set(mViewPortHandler.contentRect)
            mLimitLineClippingRect.inset(-limitLine.lineWidth, 0f)
            c.clipRect(mLimitLineClippingRect)
            renderLimitLineLine(c, limitLine, position)
            c.restoreToCount(restoreCount)

            // 標籤不受上下範圍限制，只畫可見範圍內的線的標籤
            if (position[0] < mViewPortHandler.contentLeft() || position[0] > mViewPortHandler.contentRight()) continue
            renderLimitLineLabel(c, limitLine, position, 2f + limitLine.yOffset)
        }
    }
}
