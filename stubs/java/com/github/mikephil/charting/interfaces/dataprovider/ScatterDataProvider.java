/*
 * Stand-in for MPAndroidChart's ScatterDataProvider (com.github.mikephil.charting.interfaces.dataprovider): a chart holding scatter data (never supplied by the app).
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.ScatterData;

public interface ScatterDataProvider extends BarLineScatterCandleBubbleDataProvider {
    ScatterData getScatterData();
}
