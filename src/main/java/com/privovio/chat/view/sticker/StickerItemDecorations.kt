/*
 * Spacing and touch helpers for the sticker grids.
 */
package com.privovio.chat.view.sticker

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 貼圖之間留 [dimensionPixelSize] 的間隔
 */
class StickerDividerItemDecoration(private val dimensionPixelSize: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item gets half the gap on every side, so neighbours add up to the full gap and the
        // grid edges get half. Integer division makes 11 give 5 per side and 10 between items.
        outRect.set(dimensionPixelSize / 2, dimensionPixelSize / 2, dimensionPixelSize / 2, dimensionPixelSize / 2)
    }
}

/**
 * 把貼圖列表上的觸控交給 [detector]（點一下由它判斷），不攔下捲動
 */
class StickerGestureTouchListener(private val detector: GestureDetectorCompat) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Every event reaches the detector, but returning false means the RecyclerView still
        // scrolls and its children still get the events.
        detector.onTouchEvent(e)
        return false
    }
}
