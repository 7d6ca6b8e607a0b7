package com.privovio.chat.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hide virtual key board.
 *
 * @param view the view that Request input method be hidden.
 */
internal fun Activity.hideKeyBoard(view: View? = null) {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Without a passed view, the current focus is used. If neither exists, the keyboard is left as
    // it is.
    val focusView: View? = view ?: currentFocus
    focusView?.let { v ->
        imm.hideSoftInputFromWindow(
            v.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
