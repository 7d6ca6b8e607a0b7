/*
 * Supplies the shared two-value pick-stock screen with its Koin-provided view model, the two
 * column header texts and the formatters that write each row's numbers into their text views.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bignegativek

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearBigNegativeKFragment : BasePickStockValue2Fragment() {

    companion object {
        fun newInstance() = PickStockPVBearBigNegativeKFragment()
    }

    /**
     * Resolved lazily through Koin, so the view model and its use cases come from the dependency
     * graph rather than being built here.
     */
    override val viewModel : PickStockPVBearBigNegativeKViewModel by viewModel()

    override val value1HeaderName: String get() = "實體K棒"

    override val value2HeaderName: String get() = "當沖量"

    /**
     * Value1 is rendered as an accounting string with two decimals and a percent suffix, while
     * value2 uses the default accounting format.
     */
    override val applyValue1: (TextView, Number) -> Unit get() = { textView, value -> textView.text = value.toAccountingString(2, "%") }
    override val applyValue2: (TextView, Number) -> Unit get() = { textView, value -> textView.text = value.toAccountingString() }
}
