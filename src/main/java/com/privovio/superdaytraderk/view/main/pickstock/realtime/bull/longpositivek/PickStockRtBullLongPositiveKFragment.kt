/*
 * Shows the real-time bullish pick-stock list through the shared single-value fragment. It
 * supplies the column header, a Koin-injected view model and a formatter that renders each row's
 * value as a two-decimal percentage.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.longpositivek

import android.widget.TextView
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBullLongPositiveKFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance() = PickStockRtBullLongPositiveKFragment()
    }

    override val valueHeaderName: String = "實體紅棒"
    override val viewModel: PickStockRtBullLongPositiveKViewModel by viewModel()

    /**
     * The getter returns a new lambda on each access, and that lambda calls requireContext, so it
     * must only run while the fragment is attached.
     */
    override val applyValue: (TextView, Number?) -> Unit get() {
        return { textView: TextView, value: Number? ->
            val v = value?.toDouble().orNaN() * 100
            val bodyPercentageSpan = v.toAccountingSpan(requireContext(), 2, "%")
            textView.text = bodyPercentageSpan
        }
    }
}
