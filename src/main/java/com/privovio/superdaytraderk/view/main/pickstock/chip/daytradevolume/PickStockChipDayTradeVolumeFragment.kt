/*
 * Supplies the day-trade-volume screen's specifics to BasePickStockValue2Fragment: a Koin-injected
 * view model, two column header labels, and how each of the two numbers is written into its
 * TextView.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.daytradevolume

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockChipDayTradeVolumeFragment :
        BasePickStockValue2Fragment() {

    companion object {
        fun newInstance() = PickStockChipDayTradeVolumeFragment()
    }

    override val viewModel: PickStockChipDayTradeVolumeViewModel by viewModel()

    override val value1HeaderName = "爆量倍數"
    override val value2HeaderName = "當沖量"

    /**
     * Value1 is formatted with decimal = 1 and gets the 倍 suffix; value2 below uses the default
     * formatting with no suffix.
     */
    override val applyValue1: (TextView, Number) -> Unit = { textView, number ->
        textView.text = "${number.toAccountingString(decimal = 1)}倍"
    }

    override val applyValue2: (TextView, Number) -> Unit = { textView, number ->
        textView.text = number.toAccountingString()
    }
}
