/*
 * Builds a map from stock id to Stock by joining repository stock records with property records,
 * fetching both at once on the IO dispatcher.
 */
package com.privovio.superdaytraderk.repositoryusecase.stock

import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.utils.orDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 股票usecase
 */
class StockUseCase(
    private val repository: StockRepository,
    private val stockPropertyUseCase: StockPropertyUseCase
)
{
    suspend fun getData(): Map<String, Stock> {
        return withContext(Dispatchers.IO) {
            // Both fetches start before either is awaited, so they run in parallel; a failed
            // Result throws, which cancels the other fetch.
            val task1 = async(Dispatchers.IO) {
                stockPropertyUseCase.getAllStocks().getOrThrow()
            }
            val task2 = async(Dispatchers.IO) {
                repository.getData().getOrThrow()
            }

            val propertyList = task1.await()
            val stockInformationList = task2.await()
            // For repeated ids, associate keeps the last entry; find takes the first property with
            // the same id, and orDefault() applies when none matches or its category is null.
            stockInformationList.associate {
                val category = propertyList.find { property ->
                    property.id == it.id
                }?.category
                    .orDefault()
                it.id to Stock(it.id, it.name, category)
            }
        }
    }
}
