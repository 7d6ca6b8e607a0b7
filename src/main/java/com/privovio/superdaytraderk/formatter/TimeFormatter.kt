/*
 * Provides shared Taiwan-locale date formatters for year-month-day and month-day patterns, each
 * built once on first use. The getters choose a pattern by divider. getThreadSafeFormatter gives
 * main-thread callers the shared instance and gives any other thread a clone, so background work
 * does not touch the shared object.
 */
package com.privovio.superdaytraderk.formatter

import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 日期格式化
 */
object TimeFormatter {

    private val yyyyMMdd by lazy {
        "yyyyMMdd".toSimpleDateFormat()
    }

    private val yyyyMMddSlash by lazy {
        "yyyy/MM/dd".toSimpleDateFormat()
    }

    private val MMdd by lazy {
        "MMdd".toSimpleDateFormat()
    }

    private val MMddSlash by lazy {
        "MM/dd".toSimpleDateFormat()
    }

    /**
     * 取得yyyyMMdd格式
     */
    fun getyyyyMMddFormatter(divider: String = ""): SimpleDateFormat {
        // Any divider other than "/" falls back to the plain pattern, so "-" also yields yyyyMMdd.
        return when (divider) {
            "" -> yyyyMMdd
            "/" -> yyyyMMddSlash
            else -> yyyyMMdd
        }
    }

    /**
     * 取得MMdd格式
     */
    fun getMMddFormatter(divider: String = ""): SimpleDateFormat {
        return when (divider) {
            "" -> MMdd
            "/" -> MMddSlash
            else -> MMdd
        }
    }

    /**
     * 取得Thread安全的[SimpleDateFormat]
     */
    fun getThreadSafeFormatter(formatter: SimpleDateFormat): SimpleDateFormat {
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            formatter.clone() as SimpleDateFormat
        } else {
            formatter
        }
    }

    /**
     * 建立[SimpleDateFormat]
     */
    private fun String.toSimpleDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(this, Locale.TAIWAN)
    }
}
