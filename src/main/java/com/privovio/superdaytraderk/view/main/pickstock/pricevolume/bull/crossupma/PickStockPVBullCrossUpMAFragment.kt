/*
 * Fragment for the cross-up-MA pick list: it binds its Koin view model and gives the shared
 * two-value base fragment the label and formatter for each column.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossupma

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 上穿均线
 */
class PickStockPVBullCrossUpMAFragment : BasePickStockValue2Fragment() {

    override val viewModel by viewModel<PickStockPVBullCrossUpMAViewModel>()

    override val value1HeaderName: String = "開收幅度"

    /**
     * The getter builds a new lambda on each read. The lambda calls requireContext, so it must
     * only run while the fragment is attached.
     */
    override val applyValue1: (TextView, Number) -> Unit
        get() = { textView, value ->
            textView.text =
                value.toAccountingSpan(this@PickStockPVBullCrossUpMAFragment.requireContext(), decimal = 2, "%")
        }

    override val value2HeaderName: String = "當沖量"

    /**
     * Value 2 is shown as plain accounting text, so it needs no context.
     */
    override val applyValue2: (TextView, Number) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString()
        }

    companion object {
        fun newInstance() = PickStockPVBullCrossUpMAFragment()
    }
}
