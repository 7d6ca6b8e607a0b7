/*
 * Formats chart values for display by passing each one to toAccountingString.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.ext.toAccountingString
import com.github.mikephil.charting.formatter.ValueFormatter

class RealtimeValueFormatter :
    ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toAccountingString()
    }
}
