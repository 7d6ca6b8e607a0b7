/*
 * Screen for the intraday bull list of stocks that open at limit up; it gives the shared
 * one-value-column fragment its Koin-provided view model, that column's header and how its number
 * is printed.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limituponopen

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 開盤即漲停，模式：多頭模式，盤中
 */
class PickStockRtBullLimitUpOnOpenFragment : BasePickStockValue1Fragment() {

    override val viewModel: PickStockRtBullLimitUpOnOpenViewModel by viewModel()

    override val valueHeaderName: String
        get() = "成交量"

    /**
     * Each value is written as an accounting-style string.
     */
    override val applyValue: (TextView, Number) -> Unit = { textView, number ->
        textView.text = number.toAccountingString()
    }

    companion object {
        fun newInstance(): PickStockRtBullLimitUpOnOpenFragment {
            return PickStockRtBullLimitUpOnOpenFragment()
        }
    }
}
