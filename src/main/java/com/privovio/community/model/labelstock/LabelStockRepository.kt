package com.privovio.community.model.labelstock

import com.privovio.community.variable.forum.post.head.StockTag

/**
 * 可以標記的股票
 */
interface LabelStockRepository {
    /**
     * 代號或名稱含 [keyword] 的股票（空白時為熱門的）
     */
    suspend fun searchStocks(keyword: String): Result<List<StockTag>>
}
