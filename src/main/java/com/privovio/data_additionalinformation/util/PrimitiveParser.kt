package com.privovio.data_additionalinformation.util

/**
 * Lenient number parsing for record rows: blank, "null" or malformed text gives null.
 */
object PrimitiveParser {
    fun parseLongOrNull(raw: String?): Long? = raw?.trim()?.toLongOrNull()
        ?: raw?.trim()?.toDoubleOrNull()?.takeIf { !it.isNaN() && !it.isInfinite() }?.toLong()

    fun parseDoubleOrNull(raw: String?): Double? = raw?.trim()?.toDoubleOrNull()

    fun parseIntOrNull(raw: String?): Int? = parseLongOrNull(raw)
        ?.takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toInt()

    fun parseByteOrNull(raw: String?): Byte? = parseLongOrNull(raw)
        ?.takeIf { it in Byte.MIN_VALUE..Byte.MAX_VALUE }?.toByte()
}
