/*
 * Gives callers the hot-stock list by asking the repository for the given count and converting
 * each entry to the public Stock type in the same order.
 */
package com.privovio.superdaytraderk.repositoryusecase.stock.hot

import com.privovio.superdaytraderk.internal.Stock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StockHotUseCase internal constructor(
    private val repository: StockHotRepository
) {
    suspend fun getData(count: Int): List<Stock> = withContext(Dispatchers.IO) {
        // A repository failure is rethrown to the caller instead of being returned.
        repository.getData(count).getOrThrow().map {
            Stock(
                id = it.id,
                name = it.name
            )
        }
    }
}
