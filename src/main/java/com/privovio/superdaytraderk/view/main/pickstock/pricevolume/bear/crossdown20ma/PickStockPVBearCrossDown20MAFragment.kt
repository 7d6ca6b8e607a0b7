/*
 * Shows the bear cross-down-20MA pick list on the shared single-value screen, supplying the column
 * header, how each value is formatted, and the Koin-provided view model that supplies the rows.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown20ma

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearCrossDown20MAFragment : BasePickStockValue1Fragment() {
    companion object {
        fun newInstance(): PickStockPVBearCrossDown20MAFragment {
            return PickStockPVBearCrossDown20MAFragment()
        }
    }

    override val valueHeaderName: String = "當沖量"

    /**
     * A null number goes straight to toAccountingString, so that extension decides what text an
     * empty cell shows.
     */
    override val applyValue: (TextView, Number?) -> Unit = { textView, number ->
        textView.text = number.toAccountingString()
    }

    override val viewModel: PickStockPVBearCrossDown20MAViewModel by viewModel()
}
