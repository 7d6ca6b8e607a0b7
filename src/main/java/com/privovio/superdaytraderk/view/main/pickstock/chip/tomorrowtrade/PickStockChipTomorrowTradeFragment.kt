/*
 * Supplies the two columns of this stock pick list and binds it to its Koin view model. The first
 * column, 成交量, shows a number with thousands separators. The second, 買超比重, shows a fraction as a
 * percentage.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.tomorrowtrade

import android.widget.TextView
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockChipTomorrowTradeFragment : BasePickStockValue2Fragment() {

    companion object {
        fun newInstance() = PickStockChipTomorrowTradeFragment()
    }

    override val viewModel by viewModel<PickStockChipTomorrowTradeViewModel>()

    override val value1HeaderName: String = "成交量"
    /**
     * Writes the value with thousands separators only. No unit or sign prefix is added.
     */
    override val applyValue1: (TextView, Number?) -> Unit = { textView, value ->
        // 千分位
        textView.text = value.toAccountingString()
    }
    override val value2HeaderName: String = "買超比重"
    /**
     * The value is a fraction, so it is scaled by 100 before formatting: 0.125 becomes 12.5 and
     * shows with a "%" unit and an empty positive prefix. A null goes through orNaN before the
     * scaling.
     */
    override val applyValue2: (TextView, Number?) -> Unit = { textView, value ->
        // 千分位 + %
        textView.text = value?.toDouble().orNaN().let { it * 100 }.toAccountingSpan(
            requireContext(),
            unit = "%",
            positivePrefix = "",
        )
    }
}
