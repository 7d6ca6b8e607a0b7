/*
 * Fills one value column of the shared pick-stock list screen. It supplies the column header, a
 * formatter that writes each row's number as an accounting string, and a Koin-injected view model
 * that provides the rows.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown60ma

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearCrossDown60MAFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance(): PickStockPVBearCrossDown60MAFragment = PickStockPVBearCrossDown60MAFragment()
    }

    override val valueHeaderName: String = "當沖量"

    /**
     * The formatter receives each row's cell and its possibly-null number, so the accounting
     * conversion is applied to a nullable value.
     */
    override val applyValue: (TextView, Number?) -> Unit = { textView, number ->
        textView.text = number.toAccountingString()
    }

    override val viewModel: PickStockPVBearCrossDown60MAViewModel by viewModel()
}
