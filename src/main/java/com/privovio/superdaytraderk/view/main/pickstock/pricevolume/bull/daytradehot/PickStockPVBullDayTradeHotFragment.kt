/*
 * Supplies the shared two-value pick-stock screen with this list's column headers, cell renderers
 * and view model, which Koin resolves lazily. The first column shows a centred rank as plain text.
 * The second column shows the volume in accounting format.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.daytradehot

import android.view.Gravity
import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBullDayTradeHotFragment : BasePickStockValue2Fragment() {
    companion object {
        fun newInstance() = PickStockPVBullDayTradeHotFragment()
    }

    override val value1HeaderName: String
        get() = "排名"
    override val value2HeaderName: String
        get() = "當沖量"
    /**
     * A null rank sets the cell text to null instead of showing a placeholder.
     */
    override val applyValue1: (tv: TextView, value: Number?) -> Unit
        get() = { textView, number ->
            textView.gravity = Gravity.CENTER
            textView.text = number?.toString()
        }
    override val applyValue2: (tv: TextView, value: Number?) -> Unit
        get() = { textView, number -> textView.text = number.toAccountingString() }
    override val viewModel: PickStockPVBullDayTradeHotViewModel by viewModel()
}
