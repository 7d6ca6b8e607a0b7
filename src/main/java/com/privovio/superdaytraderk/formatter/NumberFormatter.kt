/*
 * Holds shared DecimalFormat instances; each is built from its digit pattern on first access and
 * then reused.
 */
package com.privovio.superdaytraderk.formatter

import java.text.DecimalFormat

/**
 * 數字格式化集合
 */
object NumberFormatter {

    /**
     * 整數的數字格式化
     */
    val integer by lazy {
        "0".toDecimalFormat()
    }

    /**
     * 一個字的小數數字格式化
     */
    val integerDecimal1: DecimalFormat by lazy {
        "0.0".toDecimalFormat()
    }

    /**
     * Always shows two decimal places: 3.14159 formats as "3.14" and 2 formats as "2.00".
     */
    val integerDecimal12: DecimalFormat by lazy {
        "0.00".toDecimalFormat()
    }

    /**
     * 建立[DecimalFormat]
     */
    private fun String.toDecimalFormat(): DecimalFormat {
        return DecimalFormat(this)
    }
}
