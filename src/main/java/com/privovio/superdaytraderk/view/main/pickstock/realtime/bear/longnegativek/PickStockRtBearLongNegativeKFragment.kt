/*
 * Shows this screen's pick-stock list on the shared single-value screen, titling the value column
 * with valueHeaderName and writing each row's value through applyValue.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.longnegativek

import android.widget.TextView
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBearLongNegativeKFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance() = PickStockRtBearLongNegativeKFragment()
    }

    /**
     * Resolved through Koin, so the view model's use cases are injected rather than built here.
     */
    override val viewModel by viewModel<PickStockRtBearLongNegativeKViewModel>()

    override val valueHeaderName = "實體黑棒"

    /**
     * Example: -0.0235 becomes -2.35, formatted with two decimals and a trailing "%"; a null
     * number goes through orNaN before scaling.
     */
    override val applyValue: (value1: TextView, number: Number?) -> Unit
        get() = { value1: TextView, number: Number? ->
            // Shown as a percentage with two decimals
            value1.text = (number?.toDouble().orNaN() * 100).toAccountingString(2, "%")
        }

}
