package com.privovio.superdaytraderk.utils

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.Chart

/**
 * 釋放頁面上圖表持有的參考，避免圖表在頁面銷毀後仍留住資料與監聽者。
 *
 * Call from onDestroyView before super: every chart under the fragment's view (list rows included)
 * drops its markers, listeners and data.
 */
fun Fragment.fixChartMemoryLeaks() {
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
    view?.let { release(it) }
}
