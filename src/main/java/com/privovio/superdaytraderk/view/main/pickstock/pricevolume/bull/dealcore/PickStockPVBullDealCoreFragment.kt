/*
 * Supplies the shared two-value pick-stock screen with its two column headers, a text formatter
 * for each value, and the view model that produces the rows.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.dealcore

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullDealCoreFragment : BasePickStockValue2Fragment() {

    override val value1HeaderName: String = "成交值(億)"

    override val value2HeaderName: String = "當沖量"

    /**
     * value1 is formatted with an argument of 1, while value2 uses the extension's default, so the
     * two columns can be changed separately.
     */
    override val applyValue1: (TextView, Number) -> Unit = { tvValue1, value1 ->
        tvValue1.text = value1.toAccountingString(1)
    }

    override val applyValue2: (TextView, Number) -> Unit = { tvValue2, value2 ->
        tvValue2.text = value2.toAccountingString()
    }

    /**
     * Koin resolves this view model lazily on first access, so the class must be registered in a
     * Koin module.
     */
    override val viewModel: PickStockPVBullDealCoreViewModel by viewModel()

    companion object {
        fun newInstance() = PickStockPVBullDealCoreFragment()
    }

}
