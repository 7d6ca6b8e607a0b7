/*
 * Stand-in for MPAndroidChart's BubbleDataProvider (com.github.mikephil.charting.interfaces.dataprovider): a chart holding bubble data (never supplied by the app).
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BubbleData;

public interface BubbleDataProvider extends BarLineScatterCandleBubbleDataProvider {
    BubbleData getBubbleData();
}
