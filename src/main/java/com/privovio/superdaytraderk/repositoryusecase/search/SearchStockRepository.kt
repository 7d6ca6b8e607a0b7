/*
 * Declares a stock search, as an ISearchProvider whose results carry each stock's market type.
 */
package com.privovio.superdaytraderk.repositoryusecase.search

import com.privovio.cunstomgroup.model.search.ISearchProvider
import io.reactivex.Single

/**
 * 搜尋股票
 *
 */
interface SearchStockRepository : ISearchProvider {
    override fun search(query: String): Single<List<StockWithMarketType>>
}
