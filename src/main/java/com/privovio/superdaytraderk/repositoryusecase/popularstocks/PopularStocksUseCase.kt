package com.privovio.superdaytraderk.repositoryusecase.popularstocks

import com.privovio.superdaytraderk.internal.Stock

import io.reactivex.Single

/**
 * 熱門個股
 */
interface PopularStocksUseCase {
    /**
     * 取得熱門個股
     *
     * @param fetchCount 拿幾檔
     * @param isIncludeOnlyStock 只留個股 (過濾掉非個股)
     */
    operator fun invoke(fetchCount: Int, isIncludeOnlyStock: Boolean): Single<List<Stock>>
}
