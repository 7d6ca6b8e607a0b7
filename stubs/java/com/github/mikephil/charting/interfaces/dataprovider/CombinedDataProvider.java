/*
 * Stand-in for MPAndroidChart's CombinedDataProvider (com.github.mikephil.charting.interfaces.dataprovider): a chart holding combined data.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider,
        CandleDataProvider, ScatterDataProvider {
    CombinedData getCombinedData();
}
