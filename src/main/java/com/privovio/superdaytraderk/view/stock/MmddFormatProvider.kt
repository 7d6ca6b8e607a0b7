/*
 * Each call builds a new MM/dd month-and-day formatter that formats dates in Taipei's time zone.
 */
package com.privovio.superdaytraderk.view.stock

import com.privovio.publicfeature.extension.taipeiTimeZone
import java.text.SimpleDateFormat
import java.util.Locale

internal val MmddFormatProvider = {
    SimpleDateFormat("MM/dd", Locale.TAIWAN).apply {
        timeZone = taipeiTimeZone
    }
}
