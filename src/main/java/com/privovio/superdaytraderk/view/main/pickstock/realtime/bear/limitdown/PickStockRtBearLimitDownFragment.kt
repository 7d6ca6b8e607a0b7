/*
 * Configures a two-value stock-pick list screen. The shared base fragment renders the rows, while
 * this subclass supplies the two column header labels, how each row's numbers are written into
 * TextViews, and a Koin-injected view model as the data source.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdown

import android.view.Gravity
import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockRtBearLimitDownFragment : BasePickStockValue2Fragment() {
    companion object {
        fun newInstance(): PickStockRtBearLimitDownFragment {
            return PickStockRtBearLimitDownFragment()
        }
    }

    override val value1HeaderName = "跌停天數"
    override val value2HeaderName = "成交量"

    /**
     * Centers the first value's text; a null value is still handed to toAccountingString.
     */
    override val applyValue1: (view: TextView, value: Number?) -> Unit = { textView, value ->
        textView.gravity = Gravity.CENTER
        textView.text = value.toAccountingString()
    }

    /**
     * Unlike applyValue1, leaves gravity as the layout sets it.
     */
    override val applyValue2: (view: TextView, value: Number?) -> Unit = { textView, value ->
        textView.text = value.toAccountingString()
    }

    /**
     * Koin resolves this lazily on first access and scopes it to the fragment.
     */
    override val viewModel: PickStockRtBearLimitDownViewModel by viewModel()
}
