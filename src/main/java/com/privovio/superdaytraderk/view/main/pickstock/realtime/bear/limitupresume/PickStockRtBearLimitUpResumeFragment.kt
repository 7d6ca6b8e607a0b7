/*
 * Shows a pick-stock list in the shared single-value layout. Its rows come from a Koin-injected
 * view model, and each row's value is rendered through toAccountingString under the value column
 * header.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitupresume

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBearLimitUpResumeFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance(): PickStockRtBearLimitUpResumeFragment {
            return PickStockRtBearLimitUpResumeFragment()
        }
    }

    /**
     * Resolved lazily by Koin's viewModel delegate on first access, and exposed to the base
     * fragment through this override.
     */
    override val viewModel: PickStockRtBearLimitUpResumeViewModel by viewModel()

    /**
     * Header name of the value column.
     */
    override val valueHeaderName = "成交量"

    /**
     * Apply value to value text view.
     */
    override val applyValue : (TextView, Number?) -> Unit = { textView, number ->
        textView.text = number.toAccountingString()
    }
}
