/*
 * A callable object that packs the activity's stock id and one MACD time frame into view-model
 * parameters, for use wherever a parameter lambda is expected.
 */
package com.privovio.superdaytraderk.view.stock

import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdTimeFrame
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

private class MacdTabParameters(
    private val activity: StockActivity,
    private val tf: MacdTimeFrame
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(activity.stockId, tf)
    }
}
