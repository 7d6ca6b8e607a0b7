/*
 * Shows the weak-on-open pick list through the shared value1 base fragment. It plugs in the view
 * model, the header text for the value column, and a formatter that scales value1 by 100, with
 * null turned into NaN first. For example, a ratio of -0.0123 is shown as -1.23 with a percent
 * sign.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weakonopen

import android.widget.TextView
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBearWeakOnOpenFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance(
        ) = PickStockRtBearWeakOnOpenFragment()
    }

    /**
     * Koin supplies this view model lazily, and the base fragment reads it through this override.
     */
    override val viewModel: PickStockRtBearWeakOnOpenViewModel by viewModel()

    override val valueHeaderName = "開收幅度"

    // Shows value1 as a percentage with two decimals.
    override val applyValue: (TextView, Number?) -> Unit
        get() = { textView, value1 ->
            val valueContext = requireContext()
            val value = value1?.toDouble().orNaN().times(100)
            textView.text =
                value.toAccountingSpan(valueContext, 2, "%")
        }
}
