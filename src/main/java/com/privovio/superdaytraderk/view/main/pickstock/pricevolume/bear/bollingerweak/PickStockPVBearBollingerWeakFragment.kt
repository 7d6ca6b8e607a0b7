/*
 * Shows a pick-stock list with two numeric columns. It binds its view model through Koin, names
 * both column headers, and gives the base fragment one TextView formatter per column to apply to
 * each row's value.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bollingerweak

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearBollingerWeakFragment : BasePickStockValue2Fragment() {
    companion object {
        fun newInstance() = PickStockPVBearBollingerWeakFragment()
    }

    override val viewModel: PickStockPVBearBollingerWeakViewModel by viewModel()

    override val value1HeaderName: String
        get() = "軌差變化"

    override val value2HeaderName: String
        get() = "上下軌差"

    /**
     * The first column is drawn as an accounting span with 2 and a percent suffix. requireContext
     * throws when the fragment is detached.
     */
    override val applyValue1: TextView.(Number) -> Unit = {
        val v1 = it.toAccountingSpan(requireContext(), 2, "%")
        text = v1
    }
    /**
     * The second column is plain accounting text with no unit.
     */
    override val applyValue2: TextView.(Number) -> Unit = {
        val v2: String = it.toAccountingString()
        text = v2
    }
}
