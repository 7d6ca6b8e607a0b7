package com.privovio.superdaytraderk.stuff.charts.renderer.data

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * Line data set for [RealtimeLineChartRenderer]: the part of the line and of the fill above
 * [refPrice] takes the bull colours, the part below it the bear colours.
 *
 * The line colours follow the set's own colour and the fill colours its fill colour until they are
 * set, so a set coloured transparent stays invisible on both sides. A filled drawable, when set,
 * takes the place of the fill colour on its side.
 */
class RealtimeLineDataSet(
    yVals: List<Entry>,
    label: String = ""
) : LineDataSet(yVals, label) {

    /**
     * 參考價(昨收)，線與填色以此分為上漲/下跌兩段
     */
    var refPrice: Float = 0f

    /**
     * 參考價以上的填色圖
     */
    var positiveFilledDrawable: Drawable? = null

    /**
     * 參考價以下的填色圖
     */
    var negativeFilledDrawable: Drawable? = null

    private var bullColorOrNull: Int? = null
    private var bearColorOrNull: Int? = null
    private var bullFillColorOrNull: Int? = null
    private var bearFillColorOrNull: Int? = null

    /**
     * Line colour above refPrice; the set's colour until set.
     */
    var bullColor: Int
        get() = bullColorOrNull ?: color
        set(value) {
            bullColorOrNull = value
        }

    /**
     * Line colour below refPrice; the set's colour until set.
     */
    var bearColor: Int
        get() = bearColorOrNull ?: color
        set(value) {
            bearColorOrNull = value
        }

    /**
     * Fill colour above refPrice; the set's fill colour until set.
     */
    var bullFillColor: Int
        get() = bullFillColorOrNull ?: fillColor
        set(value) {
            bullFillColorOrNull = value
        }

    /**
     * Fill colour below refPrice; the set's fill colour until set.
     */
    var bearFillColor: Int
        get() = bearFillColorOrNull ?: fillColor
        set(value) {
            bearFillColorOrNull = value
        }
}
