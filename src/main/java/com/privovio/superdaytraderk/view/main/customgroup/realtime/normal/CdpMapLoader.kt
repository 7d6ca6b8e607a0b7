package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 把 stockIds 對應到 cdpMap,每筆股票代號在 CoroutineScope 中做非同步請求
 *
 * @property stockIds 多筆股票代號
 * @property scope CoroutineScope
 */
class CdpMapLoader(
    private val stockIds: List<String>,
    private val scope: CoroutineScope,
    private val model: CustomGroupRealtimeNormalViewModel
) {
    /**
     * 搜集所有 stockIds 的 deferreds,全部完成後組成 map
     *
     * @param date UseCaseTradeDate?
     * @return Map<String, RepositoryCDP>
     */
    suspend fun load(date: UseCaseTradeDate?): Map<String, RepositoryCDP> {
        val deferreds = mutableListOf<Deferred<Pair<String, RepositoryCDP>>>()

        // Every request is started before any is awaited, so all stocks load concurrently on
        // Dispatchers.IO.
        stockIds.forEach { stockId ->
            val deferred = scope.async(Dispatchers.IO) {
                loadCdp(model, stockId, date)
            }
            deferreds.add(deferred)
        }

        // One failed request makes this throw instead of returning a partial map. Empty stockIds
        // gives an empty map, and a repeated key keeps its last pair.
        return deferreds.awaitAll().toMap()
    }
}
