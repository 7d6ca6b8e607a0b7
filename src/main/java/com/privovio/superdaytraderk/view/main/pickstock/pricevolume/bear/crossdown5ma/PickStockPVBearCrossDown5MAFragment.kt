/*
 * Plugs one pick-stock list into the shared single-value screen: the base fragment gets a
 * Koin-injected view model, a fixed column header and a cell formatter.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown5ma

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearCrossDown5MAFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance() = PickStockPVBearCrossDown5MAFragment()
    }

    override val viewModel: PickStockPVBearCrossDown5MAViewModel by viewModel()

    override val valueHeaderName: String
        get() = "當沖量"

    /**
     * Receives each row's value, which may be null, and writes it to the cell through
     * toAccountingString.
     */
    override val applyValue: (TextView, Number?) -> Unit
        get() = { textView, number ->
            textView.text = number.toAccountingString()
        }
}
