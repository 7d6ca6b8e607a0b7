/*
 * Configures the shared two-value pick-stock screen for this strategy. It supplies the two column
 * headers, a formatter for each value column, and the view model that supplies the rows.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.monthma

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * PriceVolumeBullMonthMA
 */
class PickStockPVBullMonthMAFragment: BasePickStockValue2Fragment() {
    override val value1HeaderName = "乖離月線"
    override val value2HeaderName = "當沖量"
    /**
     * Shows the first value with two decimals and a percent unit appended.
     */
    override val applyValue1 = { textView: TextView, value1: Number ->
        textView.text = value1.toAccountingString(decimal = 2, unit = "%")
    }
    /**
     * Shows the second value with the default formatting of toAccountingString.
     */
    override val applyValue2 = { textView: TextView, value2: Number ->
        textView.text = value2.toAccountingString()
    }
    /**
     * Koin resolves this view model lazily when it is first accessed.
     */
    override val viewModel: PickStockPVBullMonthMAViewModel by viewModel()

    companion object {
        fun newInstance(): PickStockPVBullMonthMAFragment =
            PickStockPVBullMonthMAFragment()
    }
}
