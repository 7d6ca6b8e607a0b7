/*
 * Draws a LineChart that uses RealtimeLineChartRenderer into a 400x300 bitmap, then reads back the
 * text Robolectric's shadow canvas recorded. Each Entry carries a Minute as its data object, which
 * is where the renderer gets the high and low it labels. Labels are formatted to two decimals by
 * the data set's ValueFormatter. LEGACY graphics mode keeps the recording shadow canvas whose text
 * history the test reads.
 */
package com.privovio.superdaytraderk.stuff.charts.renderer.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.privovio.superdaytraderk.view.stock.k.data.HighLowProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The realtime line (chance wall, custom-group list) labels only the highest high and the lowest low
 * of the minutes in view, each once, at its first minute.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class RealtimeLineChartRendererTest {

    /**
     * Carries only a high and a low, attached to each Entry as its data object.
     */
    private class Minute(override val high: Float, override val low: Float) : HighLowProvider

    @Test
    fun labelsOnlyTheHighestHighAndLowestLowOnce() {
        val chart = LineChart(RuntimeEnvironment.getApplication()).apply {
            renderer = RealtimeLineChartRenderer(this, animator, viewPortHandler)
            // The description and all axes are turned off so the renderer's high and low labels
            // are the only text drawn. Axis labels would otherwise join the text history and break
            // the list comparison.
            description.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            xAxis.isEnabled = false
        }
        // Minutes 1 and 3 share the top (12); minute 4 has the bottom (9.1).
        val highs = listOf(10.5f, 12f, 11f, 12f, 10.8f)
        val lows = listOf(9.5f, 10f, 9.8f, 9.9f, 9.1f)
        // Each y is the midpoint of its high and low. For minute 1 that is (12 + 10) / 2 = 11, so
        // a drawn 12.00 can only come from a high, not from a y value.
        val entries = highs.indices.map { i ->
            Entry(i.toFloat(), (highs[i] + lows[i]) / 2, Minute(highs[i], lows[i]))
        }
        chart.data = LineData(RealtimeLineDataSet(entries).apply {
            refPrice = 10f
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float) = "%.2f".format(value)
            }
        })
        // Measure and layout give the chart its 400x300 size. The viewport needs that size to map
        // values to pixels; an unmeasured view has zero width and height.
        chart.measure(
            MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY)
        )
        chart.layout(0, 0, 400, 300)
        val canvas = Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))

        chart.draw(canvas)

        val shadow = shadowOf(canvas)
        val labels = (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it) }
        assertEquals(listOf("12.00", "9.10"), labels.map { it.text })
        // The top is labelled at minute 1, not again at minute 3.
        val minute1X = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1f, 0f).x
        // The left-axis transformer maps x = 1 to pixels the same way the renderer did, so the
        // first label must lie within half a pixel of minute 1.
        assertEquals(minute1X.toFloat(), labels[0].x, 0.5f)
    }
}
