/*
 * Supplies a screen built on the shared two-value pick-stock fragment, plugging in its own view
 * model, two column headers and how each value cell is formatted.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitup

import android.view.Gravity
import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBullLimitUpFragment : BasePickStockValue2Fragment() {

    companion object {
        fun newInstance(): PickStockRtBullLimitUpFragment {
            return PickStockRtBullLimitUpFragment()
        }
    }

    /**
     * Koin resolves this lazily, on first access.
     */
    override val viewModel: PickStockRtBullLimitUpViewModel by viewModel()

    override val value1HeaderName: String = "漲停天數"
    /**
     * Only this column is centered; the second keeps its TextView's gravity.
     */
    override val applyValue1: (TextView, Number?) -> Unit = { textView, value ->
        textView.gravity = Gravity.CENTER
        textView.text = value.toAccountingString()
    }

    override val value2HeaderName: String = "成交量"
    override val applyValue2: (TextView, Number?) -> Unit = { textView, value ->
        textView.text = value.toAccountingString()
    }
}
