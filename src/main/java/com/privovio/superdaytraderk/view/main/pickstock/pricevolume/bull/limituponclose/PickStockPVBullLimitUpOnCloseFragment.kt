/*
 * Supplies the shared single-value pick-stock screen with its Koin-injected view model, the value
 * column's header text and a formatter that writes each row's number into its TextView through
 * toAccountingString.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponclose

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullLimitUpOnCloseFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance(): PickStockPVBullLimitUpOnCloseFragment {
            return PickStockPVBullLimitUpOnCloseFragment()
        }
    }

    override val viewModel by viewModel<PickStockPVBullLimitUpOnCloseViewModel>()
    override val valueHeaderName: String = "成交量"
    /**
     * Being a getter, this builds a new lambda on each read; a null value goes straight to
     * toAccountingString.
     */
    override val applyValue: (TextView, Number?) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString()
        }
}
