/*
 * Declares the one stock lookup the kit needs: a query string in, and a single RxJava Single with
 * the matching stocks out.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.superdaytraderk.repositoryusecase.search.StockWithMarketType
import io.reactivex.Single

/**
 * 套件搜尋股票的來源：以代號或名稱的關鍵字找出股票 (App 的 SearchStockRepository 實作它)。
 */
interface ISearchProvider {
    fun search(query: String): Single<List<StockWithMarketType>>
}
