package com.privovio.superdaytraderk.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.Chart

/**
 * 釋放頁面上圖表持有的參考，避免圖表在頁面銷毀後仍留住資料與監聽者。
 *
 * Call from onDestroy before super: every chart under the activity's window (the chart views a
 * Compose screen hosts included) drops its markers, listeners and data.
 */
fun Activity.fixChartMemoryLeaks() {
    fun release(view: View) {
        if (view is Chart<*>) {
            view.setOnChartValueSelectedListener(null)
            view.setOnChartGestureListener(null)
            view.setMarker(null)
            view.clear()
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) release(view.getChildAt(index))
        }
    }
    window?.peekDecorView()?.let { release(it) }
}
