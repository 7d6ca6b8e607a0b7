/*
 * A stock-pick list screen whose two value columns get their own headers and formatters, with all
 * list behaviour coming from BasePickStockValue2Fragment. The first column is shown as an
 * accounting string with two decimals and a percent unit, and the second uses the default
 * accounting format. Its data comes from a Koin-injected PickStockPVBearWeak5ViewModel.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak5

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearWeak5Fragment : BasePickStockValue2Fragment() {

    companion object {

        fun newInstance() = PickStockPVBearWeak5Fragment()
    }

    override val value1HeaderName: String = "5日漲幅"

    override val value2HeaderName: String = "當沖量"

    /**
     * The getter builds a new lambda on every read rather than storing one in a backing field.
     */
    override val applyValue1: (TextView, Number?) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString(
                decimal = 2,
                unit = "%"
            )
        }

    override val applyValue2: (TextView, Number?) -> Unit
        get() = { textView, value ->
            textView.text = value.toAccountingString()
        }

    /**
     * Koin resolves this lazily on first access, so the ViewModel class must be registered in a
     * Koin module.
     */
    override val viewModel: PickStockPVBearWeak5ViewModel by viewModel()
}
