package com.privovio.tools_android.extension

import android.view.View

/** 顯示 */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Same as [visible]. */
fun View.show() = visible()

/** 隱藏但保留位置 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** 隱藏且不佔位置 */
fun View.gone() {
    visibility = View.GONE
}
