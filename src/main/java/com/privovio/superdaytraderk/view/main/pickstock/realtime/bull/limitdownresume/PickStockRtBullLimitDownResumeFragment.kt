/*
 * Plugs a view model, a value-column header and an accounting-string formatter into the shared
 * single-value pick-stock screen.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitdownresume

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBullLimitDownResumeFragment : BasePickStockValue1Fragment() {
    companion object {
        fun newInstance() = PickStockRtBullLimitDownResumeFragment()
    }

    override val viewModel by viewModel<PickStockRtBullLimitDownResumeViewModel>()

    override val valueHeaderName: String = "成交量"

    /**
     * The getter builds a new lambda on each read; it writes the possibly null number through
     * toAccountingString.
     */
    override val applyValue: (TextView, Number?) -> Unit
        get() = { textView, number ->
            textView.text = number.toAccountingString()
        }
}
