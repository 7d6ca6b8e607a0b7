/*
 * Keyboard helpers for activities, plus a null fallback for MarketType.
 */
package com.privovio.cunstomgroup.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.privovio.cunstomgroup.model.setting.MarketType

fun Activity.showKeyBoard(view: View) {
    // Focus is requested first because showSoftInput acts on the focused view.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.closeKeyBoard() {
    // When no view has focus, the decor view's window token still identifies the window to hide
    // the keyboard from.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * null becomes Unknown.
 */
fun MarketType?.orDefault(): MarketType = this ?: MarketType.Unknown
