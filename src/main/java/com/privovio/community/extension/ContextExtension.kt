/*
 * Adds Activity and Fragment helpers for short toasts, for showing and hiding the soft keyboard
 * through InputMethodManager, and for converting dp to pixels.
 */
package com.privovio.community.extension

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Activity.toast(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * Nullable text goes straight to Toast.makeText.
 */
fun Activity.toast(message: CharSequence?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * requireContext() throws when the fragment is not attached, so call this only while it is.
 */
fun Fragment.toast(@StringRes message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

fun Fragment.toast(message: CharSequence?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

/**
 * 收起鍵盤（預設為目前有焦點的 view）
 */
fun Activity.hideKeyBoard(view: View? = currentFocus) {
    // Falls back to the decor view when nothing has focus, so hideSoftInputFromWindow still gets a
    // window token.
    val target = view ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(target.windowToken, 0)
}

fun Activity.showKeyBoard(view: View) {
    // Focus is requested first so the input method has a focused view to attach to. SHOW_IMPLICIT
    // marks the request as not user-initiated.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * dp 換成像素
 */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
