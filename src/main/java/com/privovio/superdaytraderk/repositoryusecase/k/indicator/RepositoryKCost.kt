package com.privovio.superdaytraderk.repositoryusecase.k.indicator

/**
 *	@param topTrader 主力成本
 *	@param foreign 外資成本
 *	@param investment 投信成本
 *	@param financing 融資成本
 */
data class RepositoryKCost(
    val yyyyMMdd: String, // 日期
    val topTrader: Double, // 主力成本線
    val foreign: Double, // 外資成本
    val investment: Double, // 投信成本
    val financing: Double // 融資成本
)
