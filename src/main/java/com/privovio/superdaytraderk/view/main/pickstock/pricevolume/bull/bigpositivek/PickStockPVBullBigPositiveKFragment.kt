/*
 * Sets up the shared two-value pick-stock list for this screen: it binds
 * PickStockPVBullBigPositiveKViewModel, names both column headers and formats each cell.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigpositivek

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullBigPositiveKFragment : BasePickStockValue2Fragment() {
    companion object {
        fun newInstance() = PickStockPVBullBigPositiveKFragment()
    }

    override val viewModel: PickStockPVBullBigPositiveKViewModel by viewModel()
    override val value1HeaderName: String = "實體K棒"
    override val value2HeaderName: String = "當沖量"
    /**
     * Value1 carries the view model's realKRate and gets the percent-style formatting, while
     * value2 carries the volume with the default formatting.
     */
    override val applyValue1: (TextView, Number?) -> Unit = { textView, value ->
        textView.text = value.toAccountingString(2, "%")
    }
    override val applyValue2: (TextView, Number?) -> Unit = { textView, value ->
        textView.text = value.toAccountingString()
    }
}
