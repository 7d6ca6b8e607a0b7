/*
 * Pick-stock screen for this list, reusing the base one-value fragment layout: it supplies the
 * view model, the value column's header text and how each value is printed.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonclose

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearLimitDownOnCloseFragment : BasePickStockValue1Fragment() {
    companion object {
        fun newInstance(): PickStockPVBearLimitDownOnCloseFragment {
            return PickStockPVBearLimitDownOnCloseFragment()
        }
    }

    override val viewModel: PickStockPVBearLimitDownOnCloseViewModel
            by viewModel<PickStockPVBearLimitDownOnCloseViewModel>()

    override val valueHeaderName: String = "當沖量"
    /**
     * Each row's value is written as an accounting-formatted string rather than the raw number.
     */
    override val applyValue: (TextView, Number) -> Unit = { textView, number ->
        textView.text = number.toAccountingString()
    }
}
