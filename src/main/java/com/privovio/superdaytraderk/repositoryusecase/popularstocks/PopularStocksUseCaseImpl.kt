/*
 * Fetches popular stocks through the repository. When only stocks are wanted, it requests about
 * ten percent more, passes their ids to stockPropertyUseCase.mapNameNotNull and rebuilds the list
 * from the results. The last step trims whatever list arrives to fetchCount.
 */
package com.privovio.superdaytraderk.repositoryusecase.popularstocks

import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stockproperty.usecase.mapNameNotNull
import com.privovio.superdaytraderk.internal.Stock

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

class PopularStocksUseCaseImpl(
    private val popularStocksRepository: PopularStocksRepository,
    val stockPropertyUseCase: StockPropertyUseCase,
) : PopularStocksUseCase {

    override fun invoke(
        fetchCount: Int,
        isIncludeOnlyStock: Boolean
    ): Single<List<Stock>> {
        // Truncation means small counts gain nothing: 20 becomes 22, but 5 stays 5.
        val serviceCount = if (isIncludeOnlyStock) {
            //過濾後可能少於所需數量，所以多抓一點
            (fetchCount * 1.1).toInt()
        } else {
            fetchCount
        }
        val popularStocks = popularStocksRepository.getPopularStocks(fetchCount = serviceCount)
            .map {
                // Each item is copied into a new Stock that holds only the id and name.
                it.map { details ->
                    Stock(
                        id = details.id,
                        name = details.name,
                    )
                }
            }
        val source = if (isIncludeOnlyStock) {
            popularStocks.flatMap {
                rxSingle {
                    // A failure carried by the result is rethrown by getOrThrow and surfaces as
                    // the Single's error.
                    return@rxSingle stockPropertyUseCase.mapNameNotNull(stockIds = it.map { stock ->
                        stock.id
                    }).mapCatching { properties ->
                        properties.map { details ->
                            Stock(
                                id = details.id,
                                name = details.name,
                            )
                        }
                    }.getOrThrow()
                }
            }
        } else {
            popularStocks
        }
        return source.map {
            // Lists shorter than fetchCount pass through unchanged, and a negative fetchCount
            // makes take throw.
            it.take(fetchCount)
        }
    }

}
