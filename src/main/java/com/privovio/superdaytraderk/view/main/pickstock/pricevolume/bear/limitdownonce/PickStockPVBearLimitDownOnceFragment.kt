/*
 * Configures the shared single-value pick-stock screen by supplying the column header text, a
 * formatter that writes each number as an accounting-style string, and a view model obtained
 * through Koin.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonce

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearLimitDownOnceFragment :
    BasePickStockValue1Fragment() {

    companion object {
        fun newInstance(): PickStockPVBearLimitDownOnceFragment =
            PickStockPVBearLimitDownOnceFragment()
    }

    override val valueHeaderName: String
        get() = "當沖量"

    override val applyValue: ((TextView, Number) -> Unit)
        get() = { textView: TextView, number: Number ->
            textView.text = number.toAccountingString()
        }

    /**
     * Koin's viewModel delegate resolves the instance on first access and ties it to this
     * fragment's lifecycle.
     */
    override val viewModel: PickStockPVBearLimitDownOnceViewModel by viewModel<PickStockPVBearLimitDownOnceViewModel>()
}
