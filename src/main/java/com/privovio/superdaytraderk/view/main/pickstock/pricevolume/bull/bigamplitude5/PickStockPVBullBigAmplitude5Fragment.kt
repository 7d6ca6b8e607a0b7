/*
 * Configures a two-column pick-stock list screen: it supplies both column header labels, shows
 * each row's first value as a two-decimal percentage and the second as a plain accounting number,
 * and gets its matching view model from Koin.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigamplitude5

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullBigAmplitude5Fragment : BasePickStockValue2Fragment() {
    companion object {
        fun newInstance() = PickStockPVBullBigAmplitude5Fragment()
    }

    override val value1HeaderName: String = "5\u65e5\u632f\u5e45"

    override val value2HeaderName: String = "\u7576\u6c96\u91cf"

    /**
     * Each read of this getter returns a new lambda, and the nullable value goes straight to
     * toAccountingString, so null handling rests there.
     */
    override val applyValue1: (TextView, Number?) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString(decimal = 2, unit = "%")
        }

    override val applyValue2: (TextView, Number?) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString()
        }

    override val viewModel: PickStockPVBullBigAmplitude5ViewModel by viewModel()
}
