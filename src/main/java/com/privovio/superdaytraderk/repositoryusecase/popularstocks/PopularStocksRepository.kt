package com.privovio.superdaytraderk.repositoryusecase.popularstocks

import com.privovio.superdaytraderk.internal.Stock

import io.reactivex.Single

/**
 * 熱門個股
 */
interface PopularStocksRepository {
    /**
     * 取得熱門個股
     *
     * @param fetchCount 拿幾檔
     */
    fun getPopularStocks(fetchCount: Int): Single<List<Stock>>
}
