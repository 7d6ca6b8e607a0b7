/*
 * Stand-in for PhotoView's OnViewDragListener (com.github.chrisbanes:PhotoView, not served here):
 * each one-finger drag step, in pixels.
 */
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
