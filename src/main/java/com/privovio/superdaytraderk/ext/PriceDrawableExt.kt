/*
 * Puts the arrow that getSignDrawableRes picks for the price change at the start of the text.
 */
package com.privovio.superdaytraderk.ext

import android.widget.TextView
import com.privovio.superdaytraderk.utils.getSignDrawableRes

/**
 * 依漲跌在文字前方顯示上漲、下跌或平盤的箭頭
 */
fun TextView.setPriceDrawable(change: Double) {
    setDrawableStart(getSignDrawableRes(change))
}
