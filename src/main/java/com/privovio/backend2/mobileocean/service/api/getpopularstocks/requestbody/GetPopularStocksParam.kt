package com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody

/**
 * @property count 取幾檔
 * @property farward 往前幾個統計週期（0 為最新）
 */
data class GetPopularStocksParam(
    val count: Int,
    val farward: Int
)
