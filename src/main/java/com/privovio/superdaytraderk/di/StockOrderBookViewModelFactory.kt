/*
 * Builds a StockOrderBookViewModel for one stock, whose id the caller must pass first as a String;
 * all five use cases resolve unqualified from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.stock.orderbook.StockOrderBookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The id is read with the positional get rather than with elementAt and a class, as the sibling
 * factories do.
 */
internal val stockOrderBookViewModelFactory: (Scope, ParametersHolder) -> StockOrderBookViewModel =
    { scope, params ->
        val stockId = params.get<String>(0)
        StockOrderBookViewModel(
            stockId = stockId,
            stockPropertyUseCase = scope.get(),
            tradeHistoryUseCase = scope.get(),
            unexecutedOrderUseCase = scope.get(),
            priceStatisticUseCase = scope.get(),
            stockCommodityUseCase = scope.get()
        )
    }
