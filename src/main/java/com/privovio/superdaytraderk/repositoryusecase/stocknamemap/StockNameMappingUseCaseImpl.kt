/*
 * Resolves stock ids to names against the full list from AllStockListRepository, converting each
 * repository entry into StockNameData. Every lookup fetches that list again through getAllStocks
 * and finds each id by binary search over it. The list must therefore already be ordered by id in
 * String compareTo order, or matches can be missed. The three lookups differ only in how they
 * handle a miss: they either drop it or build a fallback entry.
 */
package com.privovio.superdaytraderk.repositoryusecase.stocknamemap

import com.privovio.superdaytraderk.repositoryusecase.dtnostocks.AllStockListRepository
import io.reactivex.Single

class StockNameMappingUseCaseImpl(
    private val allStockListRepository: AllStockListRepository
) : StockNameMappingUseCase {

    /**
     * Copies id, name and property one-to-one; an error from the repository Single passes through
     * the map unchanged.
     */
    override fun getAllStocks() = allStockListRepository.getData().map {
        it.map { stock ->
            StockNameData(
                id = stock.id,
                name = stock.name,
                property = stock.property
            )
        }
    }

    /**
     * 透過 股票代號對應出 股票名字, 如果找不到對應到的名字, 則不會於回傳結果中.
     *
     * @param stockIds List<股票代號>
     * @return List<[StockNameData]>
     */
    override fun mapNameNotNull(stockIds: List<String>): Single<List<StockNameData>> {
        return getAllStocks()
            .map { stocks ->
                stockIds.mapNotNull { id ->
                    val index = stocks.binarySearch(
                        fromIndex = 0,
                        toIndex = stocks.size
                    ) {
                        it.id.compareTo(id)
                    }
                    // binarySearch gives the match index on a hit and a negative value on a miss;
                    // if several entries share an id, any one of them may be returned.
                    if (index >= 0) {
                        stocks[index]
                    }
                    else {
                        null
                    }
                }
            }
    }

    /**
     * 透過 股票代號對應出 股票名字, 如果找不到對應到的名字, 則回傳 [defaultName].
     *
     * @param stockId 股票代號
     * @param defaultName mapping 失敗的預設值
     * @return [StockNameData]
     */
    override fun mapOrDefault(stockId: String, defaultName: String): Single<StockNameData> {
        return getAllStocks()
            .map { stocks ->
                val index = stocks.binarySearch(
                    fromIndex = 0,
                    toIndex = stocks.size
                ) {
                    it.id.compareTo(stockId)
                }
                if (index >= 0) {
                    stocks[index]
                }
                else {
                    StockNameData(
                        id = stockId,
                        name = defaultName,
                        property = StockProperty.STOCK
                    )
                }
            }
    }

    /**
     * 透過 股票代號對應出 股票名字, 如果找不到對應到的名字, 則透過 [defaultMapper] 取得
     *
     * @param stockIds List<股票代號>
     * @param defaultMapper mapping不到對應的 stockId, 透過資料回傳預設的值
     * @return List<[StockNameData]>
     */
    override fun mapOrDefault(
        stockIds: List<String>,
        defaultMapper: (String) -> String
    ): Single<List<StockNameData>> {
        return getAllStocks()
            .map { stocks ->
                stockIds.map { id ->
                    val index = stocks.binarySearch(
                        fromIndex = 0,
                        toIndex = stocks.size
                    ) {
                        it.id.compareTo(id)
                    }
                    if (index >= 0) {
                        stocks[index]
                    }
                    else {
                        // On a miss, the name comes from defaultMapper and the property stays at
                        // the STOCK default, so each input id gives exactly one output.
                        StockNameData(
                            id = id,
                            name = defaultMapper.invoke(id)
                        )
                    }
                }
            }
    }

}
