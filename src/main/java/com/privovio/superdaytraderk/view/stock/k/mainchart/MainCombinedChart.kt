/*
 * Sets up a combined price chart whose right axis carries formatted prices, whose X axis is
 * hidden, and which can zoom only horizontally. Touch gestures turn into three callbacks: a
 * highlighted X (or null), the live touch matrix after each scale or pan, and a chart action when
 * a gesture starts. A long press switches from panning to highlight-by-drag, and gesture end
 * switches back. A ChartMatrix passed to syncMatrix supplies the X scale and X translation copied
 * into this chart's matrix, and that copy is repeated on every size change.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.stuff.charts.listener.ChartGestureListener
import com.privovio.superdaytraderk.stuff.charts.listener.NestedScrollChartTouchListener
import com.privovio.superdaytraderk.stuff.charts.renderer.axis.LimitLineLabelOutXAxisRenderer
import com.privovio.superdaytraderk.stuff.charts.renderer.data.CustomCombinedChartRenderer
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.utils.getDefaultStockCategory
import com.privovio.superdaytraderk.utils.highlightXByLabel
import com.privovio.superdaytraderk.view.stock.k.ChartAction
import com.privovio.superdaytraderk.view.stock.k.ChartMatrix
import com.privovio.superdaytraderk.view.stock.k.marker.CustomMarker
import com.privovio.superdaytraderk.view.stock.k.marker.PriceMarkerView
import com.privovio.superdaytraderk.view.stock.k.marker.TimeMarkerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class MainCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CombinedChart(context, attrs, defStyle) {
    //matrix
    private var chartMatrix: ChartMatrix? = null

    /**
     * Gets the touched entry's x truncated to Int, or null after a single tap or a long press that
     * finds no entry.
     */
    var onHighlightXChanged: (x: Int?) -> Unit = {}

    /**
     * Gets the viewport's live touch matrix, not a snapshot, on every scale or translate step.
     */
    var onMatrixXChanged: (matrix: Matrix) -> Unit = {}

    /**
     * Emits STOP_SCROLL when a gesture starts and NONE from stopScroll.
     */
    var onActionChanged: (chartAction: ChartAction) -> Unit = {}

    private val priceFormatter = StockCategoryPriceFormatter(getDefaultStockCategory())

    init {
        minOffset = 2f
        setExtraTopOffset(14f)
        setExtraBottomOffset(22f)
        setDrawGridBackground(false)
        setDrawBorders(false)
        setNoDataText("資料讀取中...")
        setNoDataTextColor(context.getColorCompat(R.color.unselect))
        description.isEnabled = false
        legend.isEnabled = false

        onTouchListener = NestedScrollChartTouchListener(this, viewPortHandler.matrixTouch, 3f).apply {
            isForceLockParent = true
        }

        // Both highlight modes start off; only a long press turns drag highlighting on until the
        // gesture ends.
        isHighlightPerDragEnabled = false
        isHighlightPerTapEnabled = false

        isScaleYEnabled = false
        isDoubleTapToZoomEnabled = false

        renderer = CustomCombinedChartRenderer(this, animator, viewPortHandler)

        // Takes the right-axis transformer, the same side that draws the price labels.
        setXAxisRenderer(LimitLineLabelOutXAxisRenderer(viewPortHandler, xAxis, getTransformer(YAxis.AxisDependency.RIGHT)))

        xAxis.run {
            // Adds half of 0.7 on each side, so x values 0..99 span -0.35..99.35.
            spaceMin = 0.7f / 2
            spaceMax = 0.7f / 2
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawLimitLinesBehindData(true)
        }

        axisRight.run {
            // Equal min and max fix the axis at 36 wide, whatever the label length.
            minWidth = 36f
            maxWidth = 36f
            textSize = 12f
            textColor = context.getColorCompat(R.color.unselect)

            setDrawAxisLine(false)
            gridLineWidth = 1f
            gridColor = context.getColorCompat(R.color.chart_grid)
            setDrawGridLines(true)

            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return priceFormatter.format(value.toDouble())
                }
            }
        }

        setOnChartGestureListener(object : ChartGestureListener() {
            override fun onGestureStart(me: MotionEvent, lastGesture: ChartTouchListener.ChartGesture) {
                onActionChanged.invoke(ChartAction.STOP_SCROLL)
            }

            // Undoes the long-press state, restoring panning and ending drag highlighting.
            override fun onGestureEnd(me: MotionEvent, lastGesture: ChartTouchListener.ChartGesture) {
                isDragEnabled = true
                isHighlightPerDragEnabled = false
            }

            override fun onSingleTapped(me: MotionEvent) {
                // Only reports null; the chart's own highlight is cleared when the caller passes
                // that back to highlightX.
                onHighlightXChanged.invoke(null)
            }

            override fun onLongPressed(me: MotionEvent) {
                //長按進入高亮模式：可縮放時暫停拖曳，放開後於 onGestureEnd 恢復
                if (isScaleXEnabled) isDragEnabled = false
                isHighlightPerDragEnabled = true
                // A touch point with no entry yields null, which is passed on as null.
                val entry = getEntryByTouchPoint(me.x, me.y)
                onHighlightXChanged.invoke(entry?.x?.toInt())
            }

            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                onMatrixXChanged.invoke(viewPortHandler.matrixTouch)
            }

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                onMatrixXChanged.invoke(viewPortHandler.matrixTouch)
            }
        })

        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() = Unit

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Fires while drag highlighting is on, truncating x the same way, so 12.0 becomes
                // 12.
                onHighlightXChanged.invoke(e?.x?.toInt())
            }
        })

        val priceMarkerView = PriceMarkerView(context)
        val timeMarkerView = TimeMarkerView(context)
        priceMarkerView.chartView = this
        timeMarkerView.chartView = this
        // Both marker views get this chart, and CustomMarker holds them together.
        marker = CustomMarker(listOf(priceMarkerView, timeMarkerView))
    }

    override fun drawMarkers(canvas: Canvas) {
        // if there is no marker view or drawing marker is disabled
        val mMarker: IMarker? = marker
        if (mMarker == null || !isDrawMarkersEnabled || !valuesToHighlight()) return
        // Unlike the base loop, this one finds each data set through CombinedData, so a highlight
        // with no matching set is skipped.
        for (i in mIndicesToHighlight.indices) {
            val highlight = mIndicesToHighlight[i]
            @Suppress("UNCHECKED_CAST")
            val dataSet = ((mData as CombinedData).getDataSetByHighlight(highlight) ?: continue) as IDataSet<Entry>
            val e = mData.getEntryForHighlight(highlight)
            // Skips entries not yet revealed by the animation: with 100 entries and phaseX 0.5,
            // any index above 50 is not drawn.
            if (e == null || dataSet.getEntryIndex(e) > (dataSet.entryCount * mAnimator.phaseX)) continue
            val pos = getMarkerPosition(highlight)

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue

            // callbacks to update the content
            mMarker.refreshContent(e, highlight)

            // draw the marker
            mMarker.draw(canvas, pos[0], pos[1])
        }
    }

    /**
     * 同步Matrix
     */
    fun syncMatrix(chartMatrix: ChartMatrix?) {
        // Stored before syncing so that later size changes reuse the same source.
        this.chartMatrix = chartMatrix
        syncMatrixX()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs after the base class has taken the new size, so the shared X state is set again on
        // the resized viewport.
        syncMatrixX()
    }

    /**
     * 同步Matrix X軸
     */
    private fun syncMatrixX() {
        chartMatrix?.matrix?.let { scrollMatrix ->
            val sourceMatrix = viewPortHandler.matrixTouch

            // Matrix equality compares values, so identical matrices skip the copy and the
            // refresh.
            if (sourceMatrix != scrollMatrix) {
                val scrollValues = FloatArray(9)
                val m = FloatArray(9)
                scrollMatrix.getValues(scrollValues)
                sourceMatrix.getValues(m)

                //設定X scale / X transition
                m[Matrix.MSCALE_X] = scrollValues[Matrix.MSCALE_X]
                // Only X scale and X translation are copied; Y scale, Y translation and skew keep
                // this chart's own values.
                m[Matrix.MTRANS_X] = scrollValues[Matrix.MTRANS_X]

                sourceMatrix.run {
                    setValues(m)
                    // The viewport limits the new matrix before storing it, and false means this
                    // step requests no redraw.
                    viewPortHandler.refresh(this, this@MainCombinedChart, false)
                }
            }
        }
    }


    /**
     * 停止滑動
     */
    fun stopScroll() {
        val listener = onTouchListener as? BarLineChartTouchListener
        // If the listener is not a BarLineChartTouchListener, no deceleration is stopped, but NONE
        // is still emitted.
        listener?.stopDeceleration()
        onActionChanged.invoke(ChartAction.NONE)
    }

    /**
     * 高亮指定X
     */
    fun highlightX(x: Int?) {
        x?.let {
            // Finds the point by label index within the data set labelled "chartData".
            highlightXByLabel(labelIndex = x, dataTrackLabel = "chartData")
        } ?: run {
            // Passing null clears every current highlight.
            highlightValue(null)
        }
    }
}
