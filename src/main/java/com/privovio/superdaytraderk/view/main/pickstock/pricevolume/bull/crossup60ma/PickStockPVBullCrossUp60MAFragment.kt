/*
 * Shows a pick-stock list on BasePickStockValue1Fragment with its Koin-injected view model and a
 * fixed value header, and writes each row's number through toAccountingString; newInstance just
 * calls the no-argument constructor.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup60ma

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullCrossUp60MAFragment : BasePickStockValue1Fragment() {

    override val viewModel: PickStockPVBullCrossUp60MAViewModel by viewModel()

    override val valueHeaderName: String = "當沖量"

    /**
     * The getter builds a new lambda on each access, and a null value is passed to
     * toAccountingString as is.
     */
    override val applyValue: (TextView, Number?) -> Unit
        get() = { textView, value -> textView.text = value.toAccountingString() }

    companion object {
        fun newInstance(): PickStockPVBullCrossUp60MAFragment {
            return PickStockPVBullCrossUp60MAFragment()
        }
    }
}
