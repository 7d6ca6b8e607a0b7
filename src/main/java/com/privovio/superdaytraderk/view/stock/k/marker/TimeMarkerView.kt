/*
 * Shows a time label taken from the highlighted entry's data, centred horizontally on the
 * highlight but kept inside the chart, with its bottom resting on the chart's bottom edge. Drawing
 * is skipped when the last refresh found no label.
 */
package com.privovio.superdaytraderk.view.stock.k.marker

import android.content.Context
import android.graphics.Canvas
import android.widget.TextView
import com.privovio.superdaytraderk.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class TimeMarkerView(context: Context) : MarkerView(context, R.layout.chart_layout_marker_price) {

    private val textView = findViewById<TextView>(R.id.price_textView)
    private var displayLabel: String? = null
    /**
     * Reused on every offset call; the base offset is copied in first so it is never modified.
     */
    private val offset2 = MPPointF()

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        offset2.x = offset.x
        offset2.y = offset.y
        val chart = chartView
        offset2.x -= width / 2f

        val leftX = posX + offset2.x
        val rightX = posX + width + offset2.x

        // Clamping, for width 100: posX 20 gives leftX -30, so x becomes -20 and the left edge
        // sits at 0; on a 500-wide chart posX 480 gives rightX 530, so x becomes -80 and the right
        // edge sits at 500.
        if (leftX < 0) {
            offset2.x = -posX
        } else if (chart != null && rightX > chart.width) {
            offset2.x = chart.width - posX - width
        }

        // Shifts the top to chart height minus marker height, whatever posY is; with no chart
        // nothing is added.
        offset2.y += chart?.height?.minus(height)?.minus(posY) ?: 0f

        return offset2
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val label = (e?.data as? TimeProvider)?.label
        if (displayLabel != label) {
            displayLabel = label
        }
        // A null label keeps the old text and skips layout.
        label ?: return
        textView.text = label

        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        displayLabel ?: return
        super.draw(canvas, posX, posY)
    }
}
