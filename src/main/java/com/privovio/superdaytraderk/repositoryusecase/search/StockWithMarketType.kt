package com.privovio.superdaytraderk.repositoryusecase.search

/**
 * 股票
 *
 * @property id 股票代號
 * @property name 股票名稱
 */
data class StockWithMarketType(
    val id: String,
    val name: String,
    val marketType: SearchResultMarketType?
)
