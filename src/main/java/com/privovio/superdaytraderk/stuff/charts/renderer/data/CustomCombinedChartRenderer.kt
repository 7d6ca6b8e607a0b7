/*
 * Builds a combined chart's sub-renderers in the chart's draw order, so later entries paint on top
 * of earlier ones. Bar, line and candle data get custom renderers, while bubble and scatter data
 * keep the stock ones. A renderer is added only when the chart holds data of that type, so the
 * list reflects the data present at the moment createRenderers runs.
 */
package com.privovio.superdaytraderk.stuff.charts.renderer.data

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.BubbleChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

open class CustomCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CombinedChartRenderer(chart, animator, viewPortHandler) {
    override fun createRenderers() {
        // Clearing first keeps repeated calls from stacking duplicate renderers.
        mRenderers.clear()
        // mChart is a weak reference; if the chart is gone, get() yields null, the type check
        // fails, and the list stays empty.
        val chart = mChart.get()
        if (chart !is CombinedChart) {
            return
        }
        // Null slots in the draw-order array are skipped rather than matched.
        for (drawOrder in chart.drawOrder.filterNotNull()) {
            when (drawOrder) {
                // A draw-order entry with no matching data adds nothing, so the renderer count can
                // be smaller than the draw-order length.
                CombinedChart.DrawOrder.BAR -> {
                    if (chart.barData != null) {
                        mRenderers.add(
                            VerticalHighlighterBarChartRenderer(
                                chart,
                                mAnimator,
                                mViewPortHandler
                            )
                        )
                    }
                }
                CombinedChart.DrawOrder.BUBBLE -> {
                    if (chart.bubbleData != null) {
                        mRenderers.add(BubbleChartRenderer(chart, mAnimator, mViewPortHandler))
                    }
                }
                CombinedChart.DrawOrder.LINE -> {
                    if (chart.lineData != null) {
                        mRenderers.add(RealtimeLineChartRenderer(chart, mAnimator, mViewPortHandler))
                    }
                }
                CombinedChart.DrawOrder.CANDLE -> {
                    if (chart.candleData != null) {
                        mRenderers.add(ShowOnlyMinMaxValueCandleStickChartRenderer(chart, mAnimator, mViewPortHandler))
                    }
                }
                CombinedChart.DrawOrder.SCATTER -> {
                    if (chart.scatterData != null) {
                        mRenderers.add(ScatterChartRenderer(chart, mAnimator, mViewPortHandler))
                    }
                }
            }
        }
    }
}
