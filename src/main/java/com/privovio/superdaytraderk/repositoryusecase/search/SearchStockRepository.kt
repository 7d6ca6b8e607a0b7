package com.privovio.superdaytraderk.repositoryusecase.search

import io.reactivex.Single

/**
 * 搜尋股票
 *
 */
interface SearchStockRepository {
    /**
     * query is the search keyword; each result carries its market type.
     */
    fun search(query: String): Single<List<StockWithMarketType>>
}
