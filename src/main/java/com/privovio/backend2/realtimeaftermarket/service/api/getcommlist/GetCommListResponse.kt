/*
 * Models the product list response: one AreaProducts per area, each holding its ProductInfo
 * entries.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getcommlist

/**
 * 各區域的商品清單
 */
data class GetCommListResponse(
    val products: List<AreaProducts>?
)

data class AreaProducts(
    val areaId: Int?,
    val productInfos: List<ProductInfo>?
)

data class ProductInfo(
    val commKey: String?,
    val name: String?,
    val countryCode: Int?
)
