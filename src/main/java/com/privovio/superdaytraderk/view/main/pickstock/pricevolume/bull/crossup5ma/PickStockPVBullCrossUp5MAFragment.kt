/*
 * Sets up the shared single-value stock-pick screen for this list. It supplies the column header,
 * formats each row's number with toAccountingString, and binds a Koin-provided view model whose
 * flow fills the rows.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup5ma

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullCrossUp5MAFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance(): PickStockPVBullCrossUp5MAFragment = PickStockPVBullCrossUp5MAFragment()
    }

    override val valueHeaderName: String = "當沖量"

    /**
     * The getter builds a new lambda on each read, and a null number is passed to
     * toAccountingString as is.
     */
    override val applyValue: (TextView, Number?) -> Unit
        get() = { textView, number ->
            textView.text = number.toAccountingString()
        }

    override val viewModel: PickStockPVBullCrossUp5MAViewModel by viewModel()
}
