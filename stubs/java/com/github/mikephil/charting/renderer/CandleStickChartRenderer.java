/*
 * Stand-in for MPAndroidChart's CandleStickChartRenderer (com.github.mikephil.charting.renderer).
 * Draws each visible candle plainly: the shadow as a line from high to low and the body as a
 * rectangle from open to close, coloured and styled as increasing (close above open), decreasing or
 * neutral (a flat line); labels the highs; highlights with cross lines through the candle's middle.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends LineScatterCandleRadarRenderer {
    protected CandleDataProvider mChart;
    private final float[] mShadowBuffer = new float[4];
    private final float[] mBodyBuffer = new float[4];

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) return;
        for (ICandleDataSet set : candleData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /** The colour for the candle's direction, or fallback when that colour is not set. */
    private int directionColor(ICandleDataSet set, CandleEntry e, int fallback) {
        int color;
        if (e.getOpen() > e.getClose()) {
            color = set.getDecreasingColor();
        } else if (e.getOpen() < e.getClose()) {
            color = set.getIncreasingColor();
        } else {
            color = set.getNeutralColor();
        }
        return color == ColorTemplate.COLOR_SKIP ? fallback : color;
    }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            final float xPos = e.getX();

            // The shadow here is one line from high to low, and the body is then drawn over it.
            // MPAndroidChart draws the shadow in two parts: from the high to the top of the body
            // and from the bottom of the body to the low.
            mShadowBuffer[0] = xPos;
            mShadowBuffer[1] = e.getHigh() * phaseY;
            mShadowBuffer[2] = xPos;
            mShadowBuffer[3] = e.getLow() * phaseY;
            trans.pointValuesToPixel(mShadowBuffer);
            int shadowColor = dataSet.getShadowColorSameAsCandle()
                    ? directionColor(dataSet, e, dataSet.getColor(j))
                    : (dataSet.getShadowColor() == ColorTemplate.COLOR_SKIP ? dataSet.getColor(j) : dataSet.getShadowColor());
            mRenderPaint.setColor(shadowColor);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            c.drawLines(mShadowBuffer, mRenderPaint);

            // With the body turned off, this stub draws only the shadow. MPAndroidChart then adds
            // an open tick to the left of the high-low line and a close tick to its right.
            if (!dataSet.getShowCandleBar()) continue;
            mBodyBuffer[0] = xPos - 0.5f + barSpace;
            mBodyBuffer[1] = e.getClose() * phaseY;
            mBodyBuffer[2] = xPos + 0.5f - barSpace;
            mBodyBuffer[3] = e.getOpen() * phaseY;
            trans.pointValuesToPixel(mBodyBuffer);
            mRenderPaint.setColor(directionColor(dataSet, e, dataSet.getColor(j)));
            if (e.getOpen() > e.getClose()) {
                mRenderPaint.setStyle(dataSet.getDecreasingPaintStyle());
                c.drawRect(mBodyBuffer[0], mBodyBuffer[3], mBodyBuffer[2], mBodyBuffer[1], mRenderPaint);
            } else if (e.getOpen() < e.getClose()) {
                mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());
                c.drawRect(mBodyBuffer[0], mBodyBuffer[1], mBodyBuffer[2], mBodyBuffer[3], mRenderPaint);
            } else {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                c.drawLine(mBodyBuffer[0], mBodyBuffer[1], mBodyBuffer[2], mBodyBuffer[3], mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) return;
        for (ICandleDataSet dataSet : candleData.getDataSets()) {
            // This skips every set whose values are off, and nothing below draws icons, so entry
            // icons never appear in this stub. MPAndroidChart draws them when the set enables
            // icons.
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1 || !dataSet.isDrawValuesEnabled()) continue;
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            float[] positions = trans.generateTransformedValuesCandle(dataSet, mAnimator.getPhaseX(),
                    mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            float yOffset = Utils.convertDpToPixel(5f);
            for (int j = 0; j + 1 < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) break;
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) continue;
                CandleEntry entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min);
                if (entry == null) continue;
                drawValue(c, dataSet.getValueFormatter().getCandleLabel(entry), x, y - yOffset,
                        dataSet.getValueTextColor(j / 2));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) return;
        for (Highlight high : indices) {
            ICandleDataSet set = candleData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            float y = ((e.getLow() * mAnimator.getPhaseY()) + (e.getHigh() * mAnimator.getPhaseY())) / 2f;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), y);
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
