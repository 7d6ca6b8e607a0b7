/*
 * Stand-in for PhotoView's OnViewTapListener (com.github.chrisbanes:PhotoView, JitPack only; not
 * served here): a single tap anywhere on the view, in view coordinates.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
