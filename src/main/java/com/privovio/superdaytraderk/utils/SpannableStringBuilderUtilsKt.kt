/*
 * Appends a unit to text and draws only that unit at a smaller relative size.
 */
package com.privovio.superdaytraderk.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan

fun getRelativeSizeSpan(
    text: String,
    unit: String = "(萬)",
    target: Float = 10f,
    base: Float = 13f
): SpannableStringBuilder {
    val newText = text + unit
    return SpannableStringBuilder.valueOf(newText).apply {
        // The default sizes give 10/13 ≈ 0.77, applied only from text.length to the end of the
        // unit.
        val ratio = target / base
        setSpan(
            RelativeSizeSpan(ratio),
            text.length,
            newText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
