/*
 * Supplies the header titles and the two per-row formatters that the base pick-stock fragment uses
 * for its value columns. The rows come from the view model that Koin provides.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcesell

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockChipMainForceSellFragment : BasePickStockValue2Fragment() {

    companion object {
        fun newInstance(): PickStockChipMainForceSellFragment {
            return PickStockChipMainForceSellFragment()
        }
    }

    override val value1HeaderName: String = "籌碼集中度"

    override val value2HeaderName: String = "當沖量"

    /**
     * Shows value1 as an accounting span with a percent unit. requireContext() throws if the
     * fragment is not attached when this runs.
     */
    override val applyValue1: (TextView, Number) -> Unit
        get() = { textView, rawValue ->
            textView.text = rawValue.toAccountingSpan(
                requireContext(),
                unit = "%"
            )
        }

    override val applyValue2: (TextView, Number) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString()
        }

    override val viewModel: PickStockChipMainForceSellViewModel by viewModel()
}
