/*
 * Supplies Koin parameters for a minute chart: the activity's stockId, read at each call, followed
 * by the fixed frame, so receivers must read them in that order.
 */
package com.privovio.superdaytraderk.view.stock

import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKTimeFrame
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ChartMinuteParameters(
    private val activity: StockActivity,
    private val frame: MinuteKTimeFrame
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val stockId = activity.stockId
        return parametersOf(stockId, frame)
    }
}
