/*
 * Supplies what the shared one-value pick screen needs for the realtime bear-weakening list: the
 * value column header, a Koin-injected PickStockRtBearWeakViewModel, and how each row's number is
 * written into its TextView.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weak

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 即時空方轉弱選股
 */
class PickStockRtBearWeakFragment : BasePickStockValue1Fragment() {

    override val valueHeaderName: String = "成交量"
    /**
     * Koin's viewModel() delegate resolves lazily on first access, so the instance is tied to this
     * fragment's ViewModel store.
     */
    override val viewModel: PickStockRtBearWeakViewModel by viewModel()
    /**
     * Any Number subtype is accepted and shown through toAccountingString.
     */
    override val applyValue: (TextView, Number) -> Unit = { textView, number ->
        textView.text = number.toAccountingString()
    }

    companion object {
        /**
         * 建立即時空方轉弱選股
         */
        fun newInstance(): PickStockRtBearWeakFragment {
            return PickStockRtBearWeakFragment()
        }
    }
}
