/*
 * Shows the big-amplitude bull pick list through the shared single-value fragment, naming the
 * value column and rendering each stock's value as a two-decimal percentage.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.bigamplitude

import android.widget.TextView
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value1.BasePickStockValue1Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 即時選股(多方) - 大振幅模式 主領域區段
 */
internal class PickStockRtBullBigAmplitudeFragment : BasePickStockValue1Fragment() {

    override val valueHeaderName: String = "振幅"

    /**
     * Scales the fraction by 100 before formatting, so 0.0345 is shown as 3.45 with a % unit; a
     * null number goes through orNaN first.
     */
    override val applyValue: (TextView, Number?) -> Unit = { tv, number ->
        tv.text = number?.toDouble()
            .orNaN()
            .times(100)
            .toAccountingString(decimal = 2, unit = "%")
    }

    override val viewModel: PickStockRtBullBigAmplitudeViewModel by viewModel()

    companion object {

        fun newInstance(): PickStockRtBullBigAmplitudeFragment {
            return PickStockRtBullBigAmplitudeFragment()
        }
    }
}
