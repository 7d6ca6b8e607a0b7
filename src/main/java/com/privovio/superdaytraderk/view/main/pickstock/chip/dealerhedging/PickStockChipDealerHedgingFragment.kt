/*
 * Supplies the dealer-hedging pick-stock screen with its view model, two column header labels and
 * the formatters for each row's two values, filling the hooks that the two-value base fragment
 * declares.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.dealerhedging

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockChipDealerHedgingFragment : BasePickStockValue2Fragment() {
    override val viewModel: PickStockChipDealerHedgingViewModel by viewModel()

    override val value1HeaderName: String = "自營避險"
    override val applyValue1: (TextView, Number) -> Unit
        get() = { value1TextView, rate ->
            value1TextView.text = rate.toAccountingSpan(requireContext(), 2, "%")
        }
    override val value2HeaderName: String = "當沖量"
    override val applyValue2: (TextView, Number) -> Unit
        get() = { textView, value2 ->
            textView.text = value2.toAccountingString()
        }

    companion object {
        fun newInstance() = PickStockChipDealerHedgingFragment()
    }
}
