/*
 * Data shapes for cloud custom groups: the group, its market category, the order configuration and
 * search hits.
 */
package com.privovio.backend2.customgroup2.service.api.data

/**
 * 一個自選清單
 */
data class CustomGroup(
    val id: String,
    val name: String?,
    val marketType: DocMarketType?,
    val stocks: List<String>?
)

/**
 * 自選清單的商品類別
 */
enum class DocMarketType {
    /**
     * These names are sent verbatim as the marketType query, so renaming a constant changes the
     * request.
     */
    Stock,
    UsStock,
    Index
}

/**
 * 使用者設定
 *
 * @property customGroupOrders 自選清單 id -> 排序位置
 */
data class UserConfiguration(
    val customGroupOrders: Map<String, Int>?
)

/**
 * 搜尋到的商品
 */
data class SearchedStock(
    val id: String?,
    val name: String?,
    val marketType: MarketType?
)
