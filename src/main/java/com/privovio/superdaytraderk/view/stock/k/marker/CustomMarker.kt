/*
 * Combines several MarkerViews into one chart marker: content refreshes and drawing are forwarded
 * to each child in list order, so later markers paint over earlier ones. The combined offset is a
 * fixed zero point, since each child positions itself through its own offset when drawing.
 */
package com.privovio.superdaytraderk.view.stock.k.marker

import android.graphics.Canvas
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class CustomMarker(private val markers: List<MarkerView>) : IMarker {

    companion object {
        /**
         * Shared by all instances and never changed, so both offset methods always return (0, 0).
         */
        private val point = MPPointF()
    }

    override fun getOffset(): MPPointF = point

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF = point

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        markers.forEach {
            it.refreshContent(e, highlight)
        }
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        markers.forEach {
            it.draw(canvas, posX, posY)
        }
    }
}
