/*
 * Searches stocks through the Ocean data source on the injected dispatcher and turns each raw
 * result into a StockTag.
 */
package com.privovio.community.model.labelstock

import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.variable.forum.post.head.StockTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class LabelStockRepositoryImpl(
    private val source: OceanDataSource,
    private val dispatcher: CoroutineDispatcher
) : LabelStockRepository {
    override suspend fun searchStocks(keyword: String): Result<List<StockTag>> = withContext(dispatcher) {
        // Results without commKey are dropped, and a missing commName becomes an empty string. A
        // null stock list gives an empty success, while a data-source failure stays a failure.
        source.searchStocks(keyword).map { result ->
            result.stocks.orEmpty().mapNotNull { tag ->
                StockTag(stockKey = tag.commKey ?: return@mapNotNull null, stockName = tag.commName.orEmpty())
            }
        }
    }
}
