/*
 * Supplies the value column for the bull 20-MA cross-up stock pick: a fixed header label and a
 * formatter that writes each row's number with toAccountingString.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup20ma

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullCrossUp20MAFragment : BasePickStockValue1Fragment() {
    override val valueHeaderName: String
        get() = "當沖量"

    override val applyValue: (TextView, Number) -> Unit
        get() = { textView: TextView, number: Number ->
            textView.text = number.toAccountingString()
        }

    /**
     * Koin's viewModel delegate resolves this lazily on first access and scopes it to the
     * fragment.
     */
    override val viewModel: PickStockPVBullCrossUp20MAViewModel by viewModel()

    companion object {
        fun newInstance() = PickStockPVBullCrossUp20MAFragment()
    }
}
