/*
 * Enumerates the signal tabs with a label and color each; displays lists them in declaration
 * order, built on first access.
 */
package com.privovio.superdaytraderk.view.signal

import androidx.annotation.ColorRes
import com.privovio.superdaytraderk.R

enum class SignalPage(val display: String, @ColorRes val colorRes: Int) {

    BULL("多方", R.color.bull),
    BEAR("空方", R.color.bear),
    BANG("爆量", R.color.neutral);

    companion object {
        val displays by lazy { values().toList() }
    }
}
