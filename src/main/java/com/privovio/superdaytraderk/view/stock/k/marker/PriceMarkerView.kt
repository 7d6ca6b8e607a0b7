/*
 * Shows the price held by a highlighted entry's data, formatted by stock category, pinned against
 * the chart's right edge and vertically centred on the highlight. The refresh step records the
 * price, and drawing is skipped whenever the last refresh found none.
 */
package com.privovio.superdaytraderk.view.stock.k.marker

import com.privovio.superdaytraderk.utils.defaultStockCategory
import android.content.Context
import android.graphics.Canvas
import android.widget.TextView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class PriceMarkerView(context: Context) :
    MarkerView(context, R.layout.chart_layout_marker_price) {

    private val formatter = StockCategoryPriceFormatter(defaultStockCategory)
    private var displayPrice: Double? = null
    private val textView = findViewById<TextView>(R.id.price_textView)

    /**
     * With chart width 1000, marker width 120 and posX 300, dX is 580, so the left edge lands at
     * 880 and the right edge meets the chart edge; without a chart no horizontal shift is applied.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val dX = chartView?.let {
            it.width - width - (posX)
        } ?: 0f
        val dY = -height / 2f
        return MPPointF(dX, dY)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // Null when there is no entry, no data, or data that is not a PriceProvider.
        val price = (e?.data as? PriceProvider)?.price
        if (displayPrice != price) {
            displayPrice = price
        }
        // With no price the previous text and layout are kept and the base refresh is skipped;
        // draw then hides the marker.
        price?.let {
            textView.text = formatter.format(it)
            super.refreshContent(e, highlight)
        }
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // Holds the result of the latest refresh, including null.
        this.displayPrice ?: return
        super.draw(canvas, posX, posY)
    }
}
