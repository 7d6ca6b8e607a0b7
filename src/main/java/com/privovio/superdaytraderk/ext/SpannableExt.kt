/*
 * Builds text coloured from end to end with one foreground colour, given as a colour resource or
 * as an ARGB int; the resource form resolves it and delegates.
 */
package com.privovio.superdaytraderk.ext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * 整段文字套用 [colorRes] 的顏色
 */
fun String.spannableStringBuilder(@ColorRes colorRes: Int, context: Context): SpannableStringBuilder =
    SpannableStringBuilder(this, context.getColorCompat(colorRes))

/**
 * 整段文字套用 [color] (ARGB) 的顏色
 */
fun SpannableStringBuilder(text: CharSequence, @ColorInt color: Int): SpannableStringBuilder =
    SpannableStringBuilder(text).apply {
        // The span covers 0 until length; the exclusive flags mean text inserted later at either
        // edge stays uncoloured.
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
