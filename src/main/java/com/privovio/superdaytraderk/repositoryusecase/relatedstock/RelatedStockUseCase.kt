package com.privovio.superdaytraderk.repositoryusecase.relatedstock

import com.privovio.superdaytraderk.internal.Stock
import io.reactivex.Single

/**
 *
 *
 * 取得相關股票
 */
interface RelatedStockUseCase {

    /**
     * 依個股代碼取得排序後的相關股票
     * 排序 correlation 大->小
     * @param stockId id of stock
     * @return related stock list
     * @see Stock
     */
    operator fun invoke(stockId: String): Single<List<Stock>>
}
