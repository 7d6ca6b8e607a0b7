/*
 * Secondary combined chart that follows another chart's horizontal zoom and scroll and reports its
 * own gestures and highlights through three callbacks. The init block sets up look and touch: a
 * nested-scroll listener replaces the default one, a long press turns dragging into highlight
 * dragging, and every scale or translate passes the live touch matrix to onMatrixXChanged.
 * syncMatrix stores a ChartMatrix and copies only its X scale and X translation into this chart's
 * touch matrix. onSizeChanged repeats that copy so it holds at the new size. highlightX and stop
 * let the owner drive the highlight and halt a fling.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.stuff.charts.listener.ChartGestureListener
import com.privovio.superdaytraderk.stuff.charts.listener.NestedScrollChartTouchListener
import com.privovio.superdaytraderk.stuff.charts.renderer.data.CustomCombinedChartRenderer
import com.privovio.superdaytraderk.utils.highlightXByLabel
import com.privovio.superdaytraderk.view.stock.k.ChartAction
import com.privovio.superdaytraderk.view.stock.k.ChartMatrix
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class SubCombinedChart @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : CombinedChart(context, attrs, defStyle) {

  init {
    minOffset = 2f

    setExtraTopOffset(6f)
    setExtraBottomOffset(6f)
    setDrawGridBackground(false)
    setDrawBorders(false)
    setNoDataText("資料讀取中...")
    setNoDataTextColor(context.getColorCompat(R.color.unselect))
    description.isEnabled = false
    legend.isEnabled = false
    isHighlightPerDragEnabled = false
    isHighlightPerTapEnabled = false
    isAutoScaleMinMaxEnabled = true
    isScaleYEnabled = false
    isDoubleTapToZoomEnabled = false

    // This listener works on viewPortHandler.matrixTouch, the same matrix that syncMatrixX edits,
    // so gestures and sync both change one matrix.
    val nestedScrollTouchListener = NestedScrollChartTouchListener(
      chart = this,
      matrix = viewPortHandler.matrixTouch,
      friction = 3f
    ).also {
      it.setForceLockParent(true)
    }
    onTouchListener = nestedScrollTouchListener

    renderer = CustomCombinedChartRenderer(this, mAnimator, mViewPortHandler)

    xAxis.apply {
      // The 0.7 of padding is split evenly, leaving 0.35 x-units before the first entry and 0.35
      // after the last.
      spaceMin = 0.7f / 2
      spaceMax = 0.7f / 2

      setDrawAxisLine(false)
      setDrawGridLines(false)
      setDrawLabels(false)
      setDrawLimitLinesBehindData(true)
    }

    axisRight.apply {
      // Equal min and max widths keep the right axis at 36 whatever the label lengths, so the
      // content width does not shift with the data.
      minWidth = 36f
      maxWidth = 36f
      setDrawAxisLine(false)
      setDrawGridLines(true)
      gridLineWidth = 1f
      gridColor = context.getColorCompat(R.color.chart_grid)
      textSize = 12f
      textColor = context.getColorCompat(R.color.unselect)
    }

    axisLeft.isEnabled = false

    setOnChartGestureListener(object : ChartGestureListener() {
      override fun onGestureStart(me: MotionEvent, lastGesture: ChartTouchListener.ChartGesture) {
        this@SubCombinedChart.onActionChanged(ChartAction.STOP_SCROLL)
      }

      override fun onGestureEnd(me: MotionEvent, lastGesture: ChartTouchListener.ChartGesture) {
        // Undoes what onLongPressed changed, so the next gesture pans again instead of moving the
        // highlight.
        isDragEnabled = true
        isHighlightPerDragEnabled = false
      }

      override fun onSingleTapped(me: MotionEvent) {
        onHighlightXChanged(null)
      }

      override fun onLongPressed(me: MotionEvent) {
        // 長按時改為拖曳 highlight，可縮放時先關掉橫移
        if (isScaleXEnabled) {
          isDragEnabled = false
        }
        isHighlightPerDragEnabled = true

        // The entry's x is cut to Int, and a touch with no entry under it passes null, which
        // clears the highlight through the callback.
        val value = getEntryByTouchPoint(me.x, me.y)
        onHighlightXChanged(value?.x?.toInt())
      }

      override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
        // The live matrixTouch object itself is passed, not a snapshot, so a holder sees later
        // changes too.
        val matrix = viewPortHandler.matrixTouch
        onMatrixXChanged(matrix)
      }

      override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
        val matrix = viewPortHandler.matrixTouch
        onMatrixXChanged(matrix)
      }
    })

    setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
      override fun onValueSelected(e: Entry?, h: Highlight?) {
        onHighlightXChanged(e?.x?.toInt())
      }

      override fun onNothingSelected() = Unit
    })
  }

  /**
   * Kept so onSizeChanged can apply the last synced matrix again.
   */
  private var chartMatrix: ChartMatrix? = null

  /**
   * Called when the highlighted x changes
   */
  var onHighlightXChanged: (x: Int?) -> Unit = { }

  /**
   * Called with the touch matrix when the chart is scaled or translated
   */
  var onMatrixXChanged: (matrix: Matrix) -> Unit = { }

  var onActionChanged: (action: ChartAction) -> Unit = { }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    syncMatrixX()
  }

  /**
   * 同步 Matrix
   */
  fun syncMatrix(chartMatrix: ChartMatrix?) {
    this.chartMatrix = chartMatrix
    syncMatrixX()
  }

  /**
   * 只同步 X 軸的縮放，不動到 Y 軸縮放
   */
  private fun syncMatrixX() {
    // Nothing is done until a ChartMatrix holding a non-null matrix has been given.
    val newChartMatrix = chartMatrix ?: return
    val newMatrix = newChartMatrix.matrix ?: return

    val matrix = viewPortHandler.matrixTouch
    // Android Matrix equality compares values, so a matrix already in step skips the copy and
    // refresh.
    if (matrix == newMatrix) {
      return
    }

    val values = FloatArray(9)
    val myValues = FloatArray(9)

    newMatrix.getValues(values)
    matrix.getValues(myValues)

    // 同步 scaleX, transX
    myValues[Matrix.MSCALE_X] = values[Matrix.MSCALE_X]
    // Example: source scaleX 2 and transX -120 with own scaleY 1.5 gives scaleX 2, transX -120,
    // and scaleY 1.5 kept, along with own transY.
    myValues[Matrix.MTRANS_X] = values[Matrix.MTRANS_X]

    // 移回原 matrix
    matrix.setValues(myValues)

    // 縮放
    viewPortHandler.refresh(matrix, this, false)
  }

  fun stop() {
    (onTouchListener as? BarLineChartTouchListener)?.stopDeceleration()
    onActionChanged(ChartAction.NONE)
  }

  fun highlightX(x: Int?) {
    if (x != null) {
      // A null x clears any highlight instead.
      highlightXByLabel(x, "chartData")
    } else {
      highlightValue(null)
    }
  }
}
