/*
 * Keeps the x-axis label count in its own field, so getLabelCount returns exactly the last value
 * set, or 6 by default.
 */
package com.privovio.superdaytraderk.stuff.charts.axis

import com.github.mikephil.charting.components.XAxis

class CustomXAxis : XAxis() {
    private var labelCount: Int = 6

    override fun setLabelCount(count: Int) {
        // The one-argument form never forces labels.
        setLabelCount(count, false)
    }

    override fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count
        mForceLabels = force
    }

    override fun getLabelCount(): Int {
        return labelCount
    }
}
