/*
 * Configures a pick-stock list screen that shows two value columns per stock. It plugs header
 * labels, a Koin-injected view model and one text formatter per column into the shared two-value
 * base fragment.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcebuy

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockChipMainForceBuyFragment : BasePickStockValue2Fragment() {

    companion object {
        fun newInstance() = PickStockChipMainForceBuyFragment()
    }

    override val value1HeaderName: String = "籌碼集中度"

    override val value2HeaderName: String = "當沖量"

    override val viewModel by viewModel<PickStockChipMainForceBuyViewModel>()

    /**
     * Formats the first column with a percent unit. The positive and negative color arguments are
     * the same resource, so the value's sign does not select a different color.
     */
    override val applyValue1: ((TextView, Number?) -> Unit)
        get() = { tv, value ->
            tv.text = value.toAccountingSpan(
                requireContext(),
                unit = "%",
                positiveRes = com.privovio.superdaytraderk.R.color.title, negativeRes = com.privovio.superdaytraderk.R.color.title
            )
        }

    override val applyValue2: ((TextView, Number?) -> Unit)
        get() = { tv, value -> tv.text = value.toAccountingString() }
}
