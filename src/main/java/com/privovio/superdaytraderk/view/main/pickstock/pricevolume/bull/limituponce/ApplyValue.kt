package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponce

import android.widget.TextView

/**
 * Writes one list value into its cell.
 */
typealias ApplyValue = (TextView, Number) -> Unit
