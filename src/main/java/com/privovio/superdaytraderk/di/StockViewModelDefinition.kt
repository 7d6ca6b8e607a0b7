/*
 * Koin factory that builds StockViewModel from a stock id and signal type the caller passes, plus
 * eight resolved dependencies.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.StockSignalType
import com.privovio.superdaytraderk.view.stock.StockViewModel
import org.koin.core.definition.Definition

/**
 * Parameters bind by position, so the stock id comes first and the StockSignalType second.
 */
internal val StockViewModelDefinition: Definition<StockViewModel> = { (stockId: String, signalType: StockSignalType) ->
    StockViewModel(
        stockId,
        signalType,
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
