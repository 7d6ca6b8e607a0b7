/*
 * Builds per-broker buy/sell proportion lists for a date and period. It fetches the fund 142 rows
 * for the requested brokers and the stock table at the same time, then gives each row a stock with
 * its category. getData is a suspend function, and both fetches run in parallel on the IO
 * dispatcher. Mapping starts only after both fetches finish. If the repository result is a
 * failure, getOrThrow rethrows it, which cancels the other fetch inside the withContext scope and
 * makes getData throw.
 */
package com.privovio.superdaytraderk.repositoryusecase.fundid.id142

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * @param repository Fund id 142 data source provider.
 * @param stockUseCase Stock and Index data source.
 */
internal class BuySellProportion142UseCase(
    private val repository: FundId142Repository,
    private val stockUseCase: StockUseCase,
) {
    /**
     * Query buy sell proportion with [brokerIds], [yyyyMMdd] and [period].
     *
     * @param yyyyMMdd Query date.
     * @param brokerIds Which brokers you want to query.
     * @param period Period of data.
     */
    suspend fun getData(
        yyyyMMdd: String,
        brokerIds: List<String>,
        period: Int,
    ): Map<String, List<UseCaseBuySellProportion142>> {
        // The pair is destructured, so repositoryData holds the fund rows and stockMap holds the
        // stock lookup keyed by stock id.
        val (repositoryData, stockMap) = withContext(Dispatchers.IO) {
            val repositoryDataDeferred: Deferred<List<RepositoryFundId142>> = async(Dispatchers.IO) {
                repository
                    .getData(
                        FundId142Request(
                            brokerIds,
                            yyyyMMdd,
                            period
                        )
                    ).getOrThrow()
            }

            // The stock table is loaded alongside the repository call rather than after it, so the
            // total wait is roughly the slower of the two.
            val stockMapDeferred = async(Dispatchers.IO) {
                stockUseCase.getData()
            }

            repositoryDataDeferred.await() to stockMapDeferred.await()
        }

        return withContext(Dispatchers.IO) {
            // The map is keyed by brokerId. If two repository entries share a brokerId, associate
            // keeps the later entry's list. A broker with no detail rows maps to an empty list.
            repositoryData.associate { repositoryDetail ->
                val buySellProportions: List<UseCaseBuySellProportion142> = repositoryDetail.details.map { detail ->
                    val category: StockCategory = stockMap[detail.stockId]
                        ?.category
                        ?: StockCategory.STOCK
                    // If a row's stockId is not found in stockMap, its category defaults to STOCK.
                    // The volume, price and proportion values are copied over unchanged.
                    UseCaseBuySellProportion142(
                        stock = Stock(
                            id = detail.stockId,
                            name = detail.stockName,
                            category = category
                        ),
                        buyVolume = detail.buyVolume,
                        buyPrice = detail.buyPrice,
                        sellVolume = detail.sellVolume,
                        sellPrice = detail.sellPrice,
                        intervalProfitLoss = detail.intervalProfitLoss,
                        dealProportion = detail.dealProportion,
                        buySellPriceProportion = detail.buySellPriceProportion,
                        volumeProportion = detail.volumeProportion
                    )
                }
                repositoryDetail.brokerId to buySellProportions
            }
        }
    }
}
