/*
 * Supplies the single-value pick-stock screen with its value column header, a formatter that
 * writes each value into its TextView as an accounting string, and the Koin-provided view model
 * behind the list.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponce

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullLimitUpOnceFragment : BasePickStockValue1Fragment() {

    override val valueHeaderName: String = "成交量"
    /**
     * Called per row with that row's value1, which the view model fills from response volume.
     */
    override val applyValue: ApplyValue = { textView, value -> textView.text = value.toAccountingString() }

    override val viewModel: PickStockPVBullLimitUpOnceViewModel by viewModel()


    companion object {
        fun newInstance(): PickStockPVBullLimitUpOnceFragment {
            return PickStockPVBullLimitUpOnceFragment()
        }
    }
}
