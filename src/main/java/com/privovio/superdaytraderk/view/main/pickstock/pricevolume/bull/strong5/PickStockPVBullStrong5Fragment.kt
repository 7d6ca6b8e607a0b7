/*
 * Supplies a two-value pick-stock list screen to the base fragment: column header labels, a
 * formatter for each value cell, and the Koin-injected view model.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong5

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullStrong5Fragment : BasePickStockValue2Fragment() {
    companion object {
        fun newInstance() = PickStockPVBullStrong5Fragment()
    }

    override val value1HeaderName: String = "5日漲幅"
    override val value2HeaderName: String = "當沖量"

    /**
     * Each read builds a new lambda, which formats the first value with two decimals and a percent
     * unit.
     */
    override val applyValue1: (TextView, Number?) -> Unit
        get() = { textView, valueNumber ->
            textView.text = valueNumber.toAccountingString(
                decimal = 2,
                unit = "%"
            )
        }
    /**
     * The second value uses the default accounting format.
     */
    override val applyValue2: (TextView, Number?) -> Unit
        get() = { textView, valueNumber ->
            textView.text = valueNumber.toAccountingString()
        }
    override val viewModel: PickStockPVBullStrong5ViewModel by viewModel()
}
