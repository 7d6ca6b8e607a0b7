/*
 * Supplies the column headers, cell formatters and view model that the shared two-value pick-stock
 * fragment needs, showing the first column as an accounting number and the second as a percentage.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.warrantbuy

import android.text.SpannableStringBuilder
import android.widget.TextView

import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.utils.getRelativeSizeSpan
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockChipWarrantBuyFragment : BasePickStockValue2Fragment() {

    override val value1HeaderName: SpannableStringBuilder = getRelativeSizeSpan("權證買超")

    override val value2HeaderName: String = "自營避險"

    override val applyValue1: (TextView, Number?) -> Unit = { textView, value ->
        textView.text = value.toAccountingString()
    }

    /**
     * The second column is shown with two decimal places and a "%" suffix; because it calls
     * requireContext(), this lambda must only run while the fragment is attached.
     */
    override val applyValue2: (TextView, Number?) -> Unit = { textView, value ->
        textView.text = value
            .toAccountingSpan(
                requireContext(),
                2,
                "%"
            )
    }

    override val viewModel: PickStockChipWarrantBuyViewModel by viewModel()

    companion object {
        fun newInstance() = PickStockChipWarrantBuyFragment()
    }

}
