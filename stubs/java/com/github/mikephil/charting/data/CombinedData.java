/*
 * Stand-in for MPAndroidChart's CombinedData: line, bar, candle (and, unused, bubble/scatter) data of
 * one chart. Its data sets and ranges are those of all parts together; a highlight's data index names
 * the part (its position in getAllData()) and its data-set index the set within that part.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        notifyDataChanged();
    }

    @Override
    protected void calcMinMax() {
        if (mDataSets == null) mDataSets = new ArrayList<>();
        mDataSets.clear();
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mLeftAxisMax = -Float.MAX_VALUE;
        mLeftAxisMin = Float.MAX_VALUE;
        mRightAxisMax = -Float.MAX_VALUE;
        mRightAxisMin = Float.MAX_VALUE;
        for (ChartData data : getAllData()) {
            data.calcMinMax();
            List<IBarLineScatterCandleBubbleDataSet<? extends Entry>> sets = data.getDataSets();
            mDataSets.addAll(sets);
            if (data.getEntryCount() == 0) continue;
            if (data.getYMax() > mYMax) mYMax = data.getYMax();
            if (data.getYMin() < mYMin) mYMin = data.getYMin();
            if (data.getXMax() > mXMax) mXMax = data.getXMax();
            if (data.getXMin() < mXMin) mXMin = data.getXMin();
            for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : sets) {
                if (set.getEntryCount() == 0) continue;
                if (set.getAxisDependency() == com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT) {
                    if (set.getYMax() > mLeftAxisMax) mLeftAxisMax = set.getYMax();
                    if (set.getYMin() < mLeftAxisMin) mLeftAxisMin = set.getYMin();
                } else {
                    if (set.getYMax() > mRightAxisMax) mRightAxisMax = set.getYMax();
                    if (set.getYMin() < mRightAxisMin) mRightAxisMin = set.getYMin();
                }
            }
        }
    }

    @Override
    public void calcMinMaxY(float fromX, float toX) {
        for (ChartData data : getAllData()) {
            for (Object set : data.getDataSets()) {
                ((IBarLineScatterCandleBubbleDataSet<?>) set).calcMinMaxY(fromX, toX);
            }
        }
        calcMinMax();
    }

    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    /** The parts that are set, in the order line, bar, scatter, candle, bubble. */
    public List<BarLineScatterCandleBubbleData> getAllData() {
        List<BarLineScatterCandleBubbleData> data = new ArrayList<>();
        if (mLineData != null) data.add(mLineData);
        if (mBarData != null) data.add(mBarData);
        if (mScatterData != null) data.add(mScatterData);
        if (mCandleData != null) data.add(mCandleData);
        if (mBubbleData != null) data.add(mBubbleData);
        return data;
    }

    public BarLineScatterCandleBubbleData getDataByIndex(int index) {
        List<BarLineScatterCandleBubbleData> all = getAllData();
        // An index outside the parts gives null in this stub, while the library indexes the list
        // of parts directly and throws.
        if (index < 0 || index >= all.size()) return null;
        return all.get(index);
    }

    public int getDataIndex(ChartData data) {
        return getAllData().indexOf(data);
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        // A null highlight gives null here, while the library reads the highlight's data index
        // without a null check and throws.
        if (highlight == null) return null;
        BarLineScatterCandleBubbleData data = getDataByIndex(highlight.getDataIndex());
        if (data == null) return null;
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= data.getDataSetCount()) return null;
        IBarLineScatterCandleBubbleDataSet<?> set =
                (IBarLineScatterCandleBubbleDataSet<?>) data.getDataSets().get(highlight.getDataSetIndex());
        // the entry at the highlighted x with the highlighted y; without such a y, the first one at x
        List<? extends Entry> atX = set.getEntriesForXValue(highlight.getX());
        for (Entry e : atX) {
            if (e.getY() == highlight.getY()) return e;
        }
        // The library returns null when no entry at x has the highlighted y, and it takes the
        // first entry at x only when the highlight's y is NaN; this stub falls back to the first
        // entry for any y.
        return atX.isEmpty() ? null : atX.get(0);
    }

    /** The data set a highlight points at, or null. */
    public IBarLineScatterCandleBubbleDataSet<? extends Entry> getDataSetByHighlight(Highlight highlight) {
        if (highlight == null) return null;
        BarLineScatterCandleBubbleData data = getDataByIndex(highlight.getDataIndex());
        if (data == null) return null;
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= data.getDataSetCount()) return null;
        return (IBarLineScatterCandleBubbleDataSet<? extends Entry>) data.getDataSets().get(highlight.getDataSetIndex());
    }

    @Override
    public void notifyDataChanged() {
        if (mLineData != null) mLineData.notifyDataChanged();
        if (mBarData != null) mBarData.notifyDataChanged();
        if (mCandleData != null) mCandleData.notifyDataChanged();
        if (mScatterData != null) mScatterData.notifyDataChanged();
        if (mBubbleData != null) mBubbleData.notifyDataChanged();
        calcMinMax();
    }
}
