/*
 * Supplies a two-column pick-stock list screen on top of the shared two-value base fragment. It
 * sets the column headers and how each column's number is drawn into a TextView. The rows come
 * from the view model, which Koin injects.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bollingerstrong

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullBollingerStrongFragment : BasePickStockValue2Fragment() {
    companion object {
        fun newInstance(): PickStockPVBullBollingerStrongFragment {
            return PickStockPVBullBollingerStrongFragment()
        }
    }

    override val value1HeaderName: String = "軌差變化"
    override val value2HeaderName: String = "上下軌差"
    /**
     * Renders value1 as an accounting-style span with 2 passed positionally and a percent unit;
     * when the value is null the safe call yields null, so the cell text is cleared.
     */
    override val applyValue1: (TextView, Number?) -> Unit
        get() = { t, v ->
            t.text = v?.toAccountingSpan(
                context = requireContext(),
                2,
                unit = "%"
            )
        }
    override val applyValue2: (TextView, Number?) -> Unit
        get() = { t, v ->
            t.text = v?.toAccountingString()
        }


    override val viewModel: PickStockPVBullBollingerStrongViewModel
            by viewModel<PickStockPVBullBollingerStrongViewModel>()
}
