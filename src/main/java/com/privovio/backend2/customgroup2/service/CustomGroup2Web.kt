/*
 * Wraps CustomGroup2Service in Result-returning group, ordering and search operations. Most
 * methods forward directly through BaseWeb.request or requestUnit, with `it` as the Authorization
 * value. Three methods build the request themselves. Group creation builds the new group object.
 * Reordering turns a list into an id-to-position map. Search joins market codes and the language
 * header. Calls that change groups return Unit, so callers reload the groups with getCustomGroup
 * to see the result.
 */
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketType
import com.privovio.backend2.customgroup2.service.api.data.SearchedStock
import com.privovio.backend2.customgroup2.service.api.data.UserConfiguration

/**
 * 自選清單（雲端）
 */
interface CustomGroup2Web {
    suspend fun getCustomGroup(marketType: DocMarketType): Result<List<CustomGroup>>

    suspend fun createCustomGroup(customGroupName: String, marketType: DocMarketType): Result<CustomGroup>

    suspend fun updateCustomGroup(customGroup: CustomGroup): Result<Unit>

    suspend fun deleteCustomGroup(id: String): Result<Unit>

    suspend fun getUserConfiguration(): Result<UserConfiguration>

    /**
     * 以清單的先後順序更新自選清單排序
     */
    suspend fun updateConfiguration(customGroups: List<CustomGroup>): Result<Unit>

    suspend fun searchStocksByMarketTypes(
        keyword: String,
        language: Language,
        marketTypes: List<MarketType>
    ): Result<List<SearchedStock>>
}

/**
 * Implements CustomGroup2Web over a CustomGroup2Service instance, with Setting passed up to
 * BaseWeb.
 */
class CustomGroup2WebImpl(
    setting: Setting,
    private val service: CustomGroup2Service
) : BaseWeb(setting), CustomGroup2Web {

    /**
     * The enum's constant name is the query value, so DocMarketType.UsStock is sent as "UsStock".
     */
    override suspend fun getCustomGroup(marketType: DocMarketType): Result<List<CustomGroup>> =
        request { service.getCustomGroup(it, marketType.name) }

    override suspend fun createCustomGroup(customGroupName: String, marketType: DocMarketType): Result<CustomGroup> =
        request {
            // The new group has no stocks. The Result holds the group the server returns, not this
            // local object.
            service.createCustomGroup(
                it,
                CustomGroup(id = "", name = customGroupName, marketType = marketType, stocks = emptyList())
            )
        }

    /**
     * The path id is read from the group, so the group passed in must already have its
     * server-assigned id.
     */
    override suspend fun updateCustomGroup(customGroup: CustomGroup): Result<Unit> =
        requestUnit { service.updateCustomGroup(it, customGroup.id, customGroup) }

    override suspend fun deleteCustomGroup(id: String): Result<Unit> =
        requestUnit { service.deleteCustomGroup(it, id) }

    override suspend fun getUserConfiguration(): Result<UserConfiguration> =
        request { service.getUserConfiguration(it) }

    override suspend fun updateConfiguration(customGroups: List<CustomGroup>): Result<Unit> =
        requestUnit {
            // A group's position in the list becomes its order value, so [A, B, C] gives {A=0,
            // B=1, C=2}. If an id appears twice, associate keeps the later index. An empty list
            // sends an empty map.
            val orders = customGroups.withIndex().associate { (index, group) -> group.id to index }
            service.updateConfiguration(it, UserConfiguration(customGroupOrders = orders))
        }

    override suspend fun searchStocksByMarketTypes(
        keyword: String,
        language: Language,
        marketTypes: List<MarketType>
    ): Result<List<SearchedStock>> = request {
        // Each market type is turned into its numeric code and the codes are joined with commas,
        // so [Tse, UsaStock] gives "1,4". An empty list gives an empty string.
        service.searchStocks(
            it,
            language.toHeaderValue(),
            keyword,
            marketTypes.joinToString(",") { type -> type.value.toString() }
        )
    }
}
