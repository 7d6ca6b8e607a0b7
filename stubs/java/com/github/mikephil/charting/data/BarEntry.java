/*
 * Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data): one bar at x with
 * height y (single bars only; stacks are not used by the app).
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    @Override
    public BarEntry copy() {
        return new BarEntry(getX(), getY(), getData());
    }
}
