/*
 * Inflates layouts against a parent, so that its layout params apply without attaching, and sets
 * TextView colours, underlines and compound drawables, which are placed by start and end with
 * their intrinsic bounds.
 */
package com.privovio.superdaytraderk.ext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.privovio.superdaytraderk.R

/**
 * 以這個 ViewGroup 為 parent 建立 ViewBinding (不加入 parent)，例如 RecyclerView 的列。
 */
fun <T : ViewBinding> ViewGroup.toViewBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> T
): T = inflate(LayoutInflater.from(context), this, false)

/**
 * 以這個 ViewGroup 為 parent 建立 [layoutRes] 的 View，預設不加入 parent。
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Resolves the colour resource through getColorCompat first, because setTextColor takes an ARGB
 * int, not a resource id.
 */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(context.getColorCompat(colorRes))
}

/**
 * 文字前方的圖示，其他方向的圖示清除。
 */
fun TextView.setDrawableStart(@DrawableRes drawableRes: Int) {
    // Relative setter: start is the left side in left-to-right layouts and the right side in
    // right-to-left ones; 0 means no drawable.
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}

/**
 * 清除文字四周的圖示
 */
fun TextView.resetDrawable() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
}

/**
 * 欄位標題回到未排序的圖示
 */
fun TextView.resetSortDrawable() {
    // The unsorted icon goes at the end, after the header text, and the start, top and bottom
    // drawables are cleared.
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.core_sort_unsorted, 0)
}

/**
 * 顯示加底線的 [text]
 */
fun TextView.applyUnderline(text: String) {
    this.text = SpannableString(text).apply {
        setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
