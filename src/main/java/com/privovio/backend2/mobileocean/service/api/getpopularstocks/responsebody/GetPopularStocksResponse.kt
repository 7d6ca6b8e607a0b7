package com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody

/**
 * 熱門（討論度高）的股票
 */
data class GetPopularStocksResponse(
    val stocks: List<PopularStock?>?
)

/**
 * @property ranking 名次，1 為最熱門
 */
data class PopularStock(
    val key: String?,
    val name: String?,
    val ranking: Int?
)
