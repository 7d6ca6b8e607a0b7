/*
 * Stand-in for MPAndroidChart's CombinedChartRenderer (com.github.mikephil.charting.renderer): one
 * sub-renderer per kind of data the combined chart holds, in its draw order (createRenderers is the
 * hook subclasses replace). Each drawing step runs through the sub-renderers; a highlight goes to
 * the sub-renderer whose data it points at.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Works like the library's combined renderer except in two cases: a null draw order, and a
 * sub-renderer that no highlight points at.
 */
public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers = new ArrayList<DataRenderer>(5);
    protected WeakReference<Chart> mChart;
    protected List<Highlight> mHighlightBuffer = new ArrayList<Highlight>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = new WeakReference<Chart>(chart);
        createRenderers();
    }

    /** One renderer for each kind of data the chart holds, in its draw order. */
    public void createRenderers() {
        mRenderers.clear();
        CombinedChart chart = (CombinedChart) mChart.get();
        // A null draw order leaves the renderer list empty in this stub, whereas the library walks
        // the draw order without checking it for null.
        if (chart == null || chart.getDrawOrder() == null) return;
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null)
                        mRenderers.add(new BarChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null)
                        mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null)
                        mRenderers.add(new LineChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null)
                        mRenderers.add(new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null)
                        mRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
            }
        }
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : mRenderers) renderer.initBuffers();
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawValues(c);
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawExtras(c);
    }

    /** The data a sub-renderer draws, judged by the data provider it was made with. */
    private ChartData dataOf(DataRenderer renderer, CombinedChart chart) {
        if (renderer instanceof BarChartRenderer) return ((BarChartRenderer) renderer).mChart.getBarData();
        if (renderer instanceof LineChartRenderer) return ((LineChartRenderer) renderer).mChart.getLineData();
        if (renderer instanceof CandleStickChartRenderer) return ((CandleStickChartRenderer) renderer).mChart.getCandleData();
        if (renderer instanceof ScatterChartRenderer) return ((ScatterChartRenderer) renderer).mChart.getScatterData();
        if (renderer instanceof BubbleChartRenderer) return ((BubbleChartRenderer) renderer).mChart.getBubbleData();
        return null;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        Chart chart = mChart.get();
        if (!(chart instanceof CombinedChart)) return;
        CombinedData combined = ((CombinedChart) chart).getCombinedData();
        if (combined == null) return;
        for (DataRenderer renderer : mRenderers) {
            ChartData data = dataOf(renderer, (CombinedChart) chart);
            int dataIndex = data == null ? -1 : combined.getAllData().indexOf(data);
            mHighlightBuffer.clear();
            for (Highlight h : indices) {
                if (h.getDataIndex() == dataIndex || h.getDataIndex() == -1) mHighlightBuffer.add(h);
            }
            // This stub skips sub-renderers that no highlight matches; the library calls
            // drawHighlighted on every sub-renderer and passes an empty array when nothing
            // matches.
            if (!mHighlightBuffer.isEmpty()) {
                renderer.drawHighlighted(c, mHighlightBuffer.toArray(new Highlight[0]));
            }
        }
    }

    public DataRenderer getSubRenderer(int index) {
        if (index >= mRenderers.size() || index < 0) return null;
        return mRenderers.get(index);
    }

    public List<DataRenderer> getSubRenderers() {
        return mRenderers;
    }

    public void setSubRenderers(List<DataRenderer> renderers) {
        this.mRenderers = renderers;
    }
}
