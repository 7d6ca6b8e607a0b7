/*
 * Suspends while the stock use case supplies its data, and returns that data as a map keyed by
 * string.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase

suspend fun fetchStockMap(stockUseCase: StockUseCase): Map<String, Stock> = stockUseCase.getData()
