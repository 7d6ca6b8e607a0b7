/*
 * Stand-in for MPAndroidChart's CandleDataProvider (com.github.mikephil.charting.interfaces.dataprovider): a chart holding candle data.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.CandleData;

public interface CandleDataProvider extends BarLineScatterCandleBubbleDataProvider {
    CandleData getCandleData();
}
