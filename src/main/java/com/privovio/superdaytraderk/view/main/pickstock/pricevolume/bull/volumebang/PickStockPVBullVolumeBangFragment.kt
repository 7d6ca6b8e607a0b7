/*
 * Configures the base two-value pick list for this screen by supplying the two column headers, a
 * formatter for each column's cells and the view model that feeds the rows.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.volumebang

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullVolumeBangFragment : BasePickStockValue2Fragment() {
    companion object {
        fun newInstance() = PickStockPVBullVolumeBangFragment()
    }

    override val value1HeaderName: String = "10日均量比"

    override val value2HeaderName: String = "當沖量"

    /**
     * Each read of these getters builds a new lambda; the first column passes 2 and "%" to
     * toAccountingString, and the second uses its defaults.
     */
    override val applyValue1: (TextView, Number?) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString(2, "%")
        }

    override val applyValue2: (TextView, Number?) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString()
        }

    override val viewModel by viewModel<PickStockPVBullVolumeBangViewModel>()
}
