/*
 * Stand-in for MPAndroidChart's ScatterData. The app never supplies scatter data; the type exists for
 * CombinedChart's draw order.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class ScatterData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<Entry>> {
    public ScatterData() {
        super();
    }
}
