/*
 * Wraps a remote custom-group service for stock watchlists: each call runs on the IO dispatcher,
 * and returned groups are turned into RepositoryCustomGroup values. Reading lists first fetches
 * the user's saved group order, then the groups, and sorts the groups by that order. Content
 * updates send one request per group concurrently and report which group ids succeeded. Group
 * order is saved through a separate configuration call. Every request uses the fixed stock market
 * type.
 */
package com.privovio.superdaytraderk.repositoryusecase.customgroup

import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.superdaytraderk.utils.orDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * 與自選清單有關的資料來源
 */
internal class CustomGroupRepository(
    private val customGroup2Web: CustomGroup2Web
) {
    /**
     * 股票自選清單
     */
    private val marketType = DocMarketType.Stock

    /**
     * 取得自選清單
     * 先取得使用者自選清單排序設定，再取得自選清單的內容
     *
     * @return [Result]
     */
    suspend fun get(): Result<List<RepositoryCustomGroup>> {
        // The order map is fetched before the groups. If that fetch fails, it yields an empty map,
        // so groups still load, just in service order.
        val customGroupOrderMap = getCustomGroupOrderMap()
        return withContext(Dispatchers.IO) {
            // Groups missing from the order map sort as Int.MAX_VALUE and go last, and sortedBy is
            // stable, so with order {b=0, a=1} the groups [a, b, c] become [b, a, c].
            customGroup2Web.getCustomGroup(marketType = marketType)
        }.map { customGroups ->
            customGroups.sortedBy { customGroupOrderMap[it.id] ?: Int.MAX_VALUE }.map { customGroup ->
                RepositoryCustomGroup(
                    customGroup.id,
                    customGroup.name.orDefault(customGroup.id),
                    customGroup.stocks.orEmpty()
                )
            }
        }
    }

    /**
     * 取得使用者自選清單排序map<customGroupId,index>
     */
    private suspend fun getCustomGroupOrderMap(): Map<String, Int> =
        withContext(Dispatchers.IO) {
            val getUserConfigurationResult = customGroup2Web.getUserConfiguration()
            // Configuration errors are swallowed here; getOrThrow is reached only on success, so
            // it cannot throw.
            if (getUserConfigurationResult.exceptionOrNull() == null) {
                // A null order map from the service becomes an empty map.
                getUserConfigurationResult.getOrThrow().customGroupOrders.orEmpty()
            } else {
                mapOf()
            }
        }

    /**
     * 創建自選清單API
     *
     * @param name 欲創建自選清單名稱
     * @return [Result]
     */
    suspend fun create(name: String): Result<RepositoryCustomGroup> =
        withContext(Dispatchers.IO) {
            // The created group is mapped exactly like the groups in get, so callers see the same
            // shape from both calls.
            customGroup2Web.createCustomGroup(
                customGroupName = name,
                marketType = marketType
            ).map { customGroup ->
                RepositoryCustomGroup(
                    customGroup.id,
                    customGroup.name.orDefault(customGroup.id),
                    customGroup.stocks.orEmpty()
                )
            }
        }

    /**
     * 刪除自選清單API
     *
     * @param id 欲刪除自選清單id
     * @return [Result]
     */
    suspend fun delete(id: String): Result<Unit> = withContext(Dispatchers.IO) {
        customGroup2Web.deleteCustomGroup(id)
    }

    /**
     * 更新單一筆自選股
     *
     * @param groupId 欲更新自選清單id
     * @param groupName 欲更新自選清單name
     * @param stockIds 欲更新自選清單內容(代號)
     * @return [Result]
     */
    suspend fun updateSingleContent(
        groupId: String,
        groupName: String,
        stockIds: List<String>
    ): Result<Unit> {
        // The whole group is sent, with its id, name, market type and stock list, not just the
        // stocks that changed.
        val customGroup = CustomGroup(
            id = groupId,
            name = groupName,
            marketType = marketType,
            stocks = stockIds
        )
        return withContext(Dispatchers.IO) {
            customGroup2Web.updateCustomGroup(customGroup)
        }
    }

    /**
     * 更新自選股
     *
     * @param newGroups 欲更新自選股
     * @return 更新成功的customGroupId
     */
    suspend fun updateContents(
        newGroups: List<RequestCustomGroup>
    ): List<String> = withContext(Dispatchers.IO) {
        // One async request is started per group. Awaiting them keeps input order, and failed
        // groups are dropped, so callers learn which groups failed by comparing the returned ids
        // with their input.
        newGroups.map {
            async(context = Dispatchers.IO) {
                val result = updateSingleContent(
                    it.id,
                    it.name,
                    it.stockIds
                )
                if (result.isSuccess) {
                    it.id
                } else {
                    null
                }
            }
        }.awaitAll().filterNotNull()
    }

    /**
     * 更新自選股清單排序
     *
     * @param newItems 欲更新自選股
     * @return [Result]
     */
    suspend fun updateGroupOrder(
        newItems: List<RequestCustomGroup>
    ): Result<Unit> {
        // The mapped list keeps the order of newItems, and that whole list is sent in one
        // configuration call.
        val customGroup = newItems.map {
            CustomGroup(
                id = it.id,
                name = it.name,
                marketType = marketType,
                stocks = it.stockIds
            )
        }
        return withContext(Dispatchers.IO) {
            customGroup2Web.updateConfiguration(customGroup)
        }
    }
}
