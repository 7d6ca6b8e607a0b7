/*
 * Double helpers where null, NaN and infinity all count as invalid, which lets callers swap in a
 * default, print a placeholder or turn values into NaN. The rest build on isValid.
 */
package com.privovio.superdaytraderk.ext

import java.math.BigDecimal

fun Double.isNotNaN(): Boolean {
    return !this.isNaN()
}

/**
 * Null is checked first, so the later checks run on a non-null value.
 */
fun Double?.isValid(): Boolean {
    return when {
        this == null -> false
        this.isInfinite() -> false
        this.isNotNaN() -> true
        else -> false
    }
}

fun Double?.isNotValid(): Boolean {
    return !this.isValid()
}

fun Double?.toStringOrDefault(default: String = "-"): String {
    return if (this.isValid()) {
        // Uses Kotlin's Double formatting, so 1.0 prints as "1.0".
        this.toString()
    } else {
        default
    }
}

/**
 * 轉換成 BigDecimal
 * @param scale [Int] 小數位數
 * @param roundingMode [Int] 進位方式 (預設: ROUND_HALF_UP)
 */
fun Double.toBigDecimal(scale: Int, roundingMode: Int = BigDecimal.ROUND_HALF_UP): BigDecimal {
    // valueOf goes through the decimal string, so 2.345 stays 2.345 and rounds half-up to 2.35 at
    // scale 2; NaN or infinity throws NumberFormatException.
    return BigDecimal.valueOf(this).setScale(scale, roundingMode)
}

infix fun Double?.ifNotValid(defaultValue: Double): Double {
    return if (this.isNotValid()) {
        defaultValue
    } else {
        // A valid value is never null, so the assertion holds here.
        this!!
    }
}

fun Double?.orNaN(): Double {
    // Both null and infinities become NaN; a finite value passes through unchanged.
    return this.ifNotValid(Double.NaN)
}
