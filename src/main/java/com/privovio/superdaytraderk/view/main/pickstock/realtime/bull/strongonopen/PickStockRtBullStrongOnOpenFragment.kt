/*
 * Plugs this screen's view model and a percent column into the base one-value pick-stock screen.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strongonopen

import android.widget.TextView
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBullStrongOnOpenFragment : BasePickStockValue1Fragment() {

    companion object {
        fun newInstance() = PickStockRtBullStrongOnOpenFragment()
    }

    /**
     * A null value1 becomes NaN before scaling by 100, so 0.0123 is formatted as 1.23 with a %
     * unit.
     */
    override val applyValue: (TextView, Number?) -> Unit = { textView, value1 ->
        val percentValue = (value1?.toDouble().orNaN() * 100).toAccountingSpan(
            requireContext(), 2, unit = "%"
        )
        textView.text = percentValue
    }

    override val valueHeaderName: String = "開收幅度"
    override val viewModel: PickStockRtBullStrongOnOpenViewModel by viewModel()

}
