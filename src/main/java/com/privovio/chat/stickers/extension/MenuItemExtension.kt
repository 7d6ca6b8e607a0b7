/*
 * Recolors a menu item's title by wrapping all of its text in a ForegroundColorSpan; a null title
 * leaves the item unchanged.
 */
package com.privovio.chat.stickers.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem

internal fun MenuItem.setTitleColor(color: Int) {
    val text = title?.toString() ?: return
    title = SpannableString(text).apply {
        setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
