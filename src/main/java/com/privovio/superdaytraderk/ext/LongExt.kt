package com.privovio.superdaytraderk.ext

inline fun Long?.orZero(): Long = this ?: 0

/**
 * A null receiver reaches orNaN as null, not as zero.
 */
inline fun Long?.toDoubleOrNaN(): Double = this?.toDouble().orNaN()
