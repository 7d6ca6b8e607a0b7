/*
 * Stand-in for MPAndroidChart's BubbleData. The app never supplies bubble data; the type exists for
 * CombinedChart's draw order.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class BubbleData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<Entry>> {
    public BubbleData() {
        super();
    }
}
