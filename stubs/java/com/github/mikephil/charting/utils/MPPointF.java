/*
 * Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting.utils), which no registry here
 * serves. A plain mutable float point; the "pool" hands out fresh points and recycling is a no-op.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public static MPPointF getInstance() {
        return new MPPointF();
    }

    public static MPPointF getInstance(MPPointF copy) {
        return new MPPointF(copy.x, copy.y);
    }

    public static void recycleInstance(MPPointF instance) {
        // nothing is pooled
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
