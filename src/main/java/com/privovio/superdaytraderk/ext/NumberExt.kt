/*
 * Formats numbers as grouped accounting text and colours that text by sign. toAccountingString
 * builds a DecimalFormat pattern from its options and appends the unit; toAccountingSpan reuses
 * that text, picks a colour resource, and passes both to spannableStringBuilder. dpToPx converts
 * density-independent pixels using the system display metrics.
 */
package com.privovio.superdaytraderk.ext

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.util.TypedValue
import com.privovio.superdaytraderk.utils.getSignColorRes
import java.lang.Math.signum
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Null input, and any Double or Float that isNotValid flags, yields notValidText followed by unit.
 */
fun Number?.toAccountingString(
    decimal: Int = 0,
    unit: String = "",
    positivePrefix: String = "",
    negativePrefix: String = "-",
    autoFillZero: Boolean = true,
    notValidText: String = "-",
    roundingMode: RoundingMode = RoundingMode.HALF_UP
) = if (this == null || (this as? Double)?.isNotValid() == true || (this as? Float)?.isNotValid() == true) {
    notValidText + unit
} else {
    // With decimal 2, autoFillZero gives the pattern ###,##0.00, so 1234.5 prints 1,234.50;
    // without it the pattern is ###,###.## and prints 1,234.5.
    val pattern = if (autoFillZero) {
        "###,##0" + if (decimal == 0) "" else ".${"0".repeat(decimal)}"
    } else {
        "###,###" + if (decimal == 0) "" else ".${"#".repeat(decimal)}"
    }
    val decimalFormat = DecimalFormat().apply {
        applyPattern(pattern)
        setRoundingMode(roundingMode)
        setNegativePrefix(negativePrefix)
        // The positive prefix is set only for values above zero, so with "+" a value of 5 prints
        // +5 but 0 prints 0.
        if (signum(toDouble()) > 0) {
            setPositivePrefix(positivePrefix)
        }
    }

    decimalFormat.format(this) + unit
}

fun Number?.toAccountingSpan(
    context: Context,
    decimal: Int = 0,
    unit: String = "",
    positivePrefix: String = "",
    negativePrefix: String = "-",
    autoFillZero: Boolean = true,
    notValidText: String = "-",
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
    positiveRes: Int? = null,
    negativeRes: Int? = null,
    neutralRes: Int? = null
): SpannableStringBuilder {
    val s = toAccountingString(
        decimal,
        unit,
        positivePrefix,
        negativePrefix,
        autoFillZero,
        notValidText,
        roundingMode
    )

    val v = this?.toDouble().orNaN()
    // Invalid input takes neutralRes; otherwise the sign picks positiveRes, negativeRes or
    // neutralRes. If the chosen override is null, getSignColorRes(v) decides the colour.
    val color = when {
        (this == null || v.isNotValid() || (this as? Float).isNotValid()) -> neutralRes
        signum(v) > 0 -> positiveRes
        signum(v) < 0 -> negativeRes
        else -> neutralRes
    } ?: getSignColorRes(v)

    return s.spannableStringBuilder(color, context)
}

inline fun Number?.toLongOrZero() = this?.toLong().orZero()


fun Number.dpToPx(): Float {
    // Resources.getSystem() supplies the device's display metrics without needing a Context.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
}
