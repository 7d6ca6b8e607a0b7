package com.privovio.backend2.tickdata.service.api.getkchartdata

/**
 * 一根分 K
 *
 * @property time K 棒開始時間（毫秒）
 */
data class KChartData(
    val time: Long?,
    val openPrice: Double?,
    val highestPrice: Double?,
    val lowestPrice: Double?,
    val closePrice: Double?,
    val totalQuantity: Long?
)
