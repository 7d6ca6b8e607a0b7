/*
 * Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils): only the marker
 * value for "no colour set", after which renderers fall back to the data set's own colour.
 */
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    public static final int COLOR_NONE = 0x00112233;
    public static final int COLOR_SKIP = 0x00112234;

    private ColorTemplate() {
    }
}
