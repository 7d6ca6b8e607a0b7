package com.privovio.superdaytraderk.ext

/**
 * A dtno cell as a Double: null, blank or unparsable text gives NaN.
 */
fun String?.toDoubleOrNaN(): Double = this?.toDoubleOrNull() ?: Double.NaN
