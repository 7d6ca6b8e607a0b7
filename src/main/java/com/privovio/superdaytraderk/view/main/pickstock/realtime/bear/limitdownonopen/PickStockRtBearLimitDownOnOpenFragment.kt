/*
 * Screen that binds its Koin-injected ViewModel to the shared single-value list base, giving it a
 * column header and a formatter that renders each row's number as an accounting-style string.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdownonopen

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBearLimitDownOnOpenFragment : BasePickStockValue1Fragment() {

    override val viewModel: PickStockRtBearLimitDownOnOpenViewModel by viewModel()

    override val valueHeaderName = "成交量"

    /**
     * In this screen the number is each item's total volume, which the ViewModel copies into
     * value1 in applyAfterInstant.
     */
    override val applyValue: (TextView, Number) -> Unit = { view, number ->

        view.text = number.toAccountingString()
    }

    companion object {
        fun newInstance() = PickStockRtBearLimitDownOnOpenFragment()
    }
}
