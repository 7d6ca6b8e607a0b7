/*
 * Plugs this list into the shared single-value pick-stock screen by supplying a Koin-provided view
 * model, the header text for the value column, and how each row's number is shown.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strong

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBullStrongFragment : BasePickStockValue1Fragment() {
    companion object {
        fun newInstance() = PickStockRtBullStrongFragment()
    }

    override val viewModel: PickStockRtBullStrongViewModel by viewModel()
    override val valueHeaderName: String = "成交量"
    /**
     * The cell text comes from toAccountingString, not a plain toString.
     */
    override val applyValue: (TextView, Number) -> Unit = { v, value ->
        v.text = value.toAccountingString()
    }
}
