/*
 * Each call builds a new 24-hour HH:mm formatter that formats times in Taipei's time zone.
 */
package com.privovio.superdaytraderk.view.stock

import com.privovio.publicfeature.extension.taipeiTimeZone
import java.text.SimpleDateFormat
import java.util.Locale

internal val HhmmFormatProvider = {
    SimpleDateFormat("HH:mm", Locale.TAIWAN).apply {
        timeZone = taipeiTimeZone
    }
}
