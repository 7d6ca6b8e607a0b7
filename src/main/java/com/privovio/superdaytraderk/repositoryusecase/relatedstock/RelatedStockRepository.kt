package com.privovio.superdaytraderk.repositoryusecase.relatedstock

import io.reactivex.Single

/**
 *
 * 取得相關股票 repository
 */
interface RelatedStockRepository {

    /**
     * 依個股代碼取得相關股票
     * @param stockId id of stock
     * @return related stock list
     */
    fun getData(stockId: String): Single<List<RepositoryRelatedStock>>
}
