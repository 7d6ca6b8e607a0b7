/*
 * Returns the stock map directly from the model's stockUseCase.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.internal.Stock

private suspend fun fetchStockMap(model: CustomGroupRealtimeChoiceViewModel): Map<String, Stock> {
    return model.stockUseCase.getData()
}
