/*
 * Supplies Koin parameters holding only the activity's stockId, read each time it is invoked
 * rather than at construction.
 */
package com.privovio.superdaytraderk.view.stock

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ChartParametersOne(
    private val activity: StockActivity,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val stockId = activity.stockId
        return parametersOf(stockId)
    }
}
