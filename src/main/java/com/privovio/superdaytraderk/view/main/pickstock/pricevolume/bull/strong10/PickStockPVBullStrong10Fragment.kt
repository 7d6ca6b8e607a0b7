/*
 * Supplies the headers and cell formatters for a shared two-value pick-stock list, and gets its
 * view model through Koin injection so the base fragment can fill both columns.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong10

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 日漲幅 - 10大強勢股
 *
 */
class PickStockPVBullStrong10Fragment : BasePickStockValue2Fragment() {

    companion object {
        fun newInstance(): PickStockPVBullStrong10Fragment {
            return PickStockPVBullStrong10Fragment()
        }
    }

    override val viewModel: PickStockPVBullStrong10ViewModel by viewModel()

    override val value1HeaderName: String = "10日漲幅"
    /**
     * Value1 is shown with two decimals and a percent unit; a null number is passed straight to
     * toAccountingString.
     */
    override val applyValue1: (TextView, value: Number?) -> Unit
        get() = { textView, number ->
            textView.text = number.toAccountingString(decimal = 2, unit = "%")
        }


    override val value2HeaderName: String = "當沖量"
    /**
     * Value2 uses the toAccountingString defaults, with no decimal count or unit given.
     */
    override val applyValue2: (TextView, value: Number?) -> Unit
        get() = { textView, number ->
            textView.text = number.toAccountingString()
        }


}
