/*
 * Stand-in for MPAndroidChart's Renderer (com.github.mikephil.charting.renderer): holds the view-port
 * handler every renderer draws into.
 */
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {
    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }
}
