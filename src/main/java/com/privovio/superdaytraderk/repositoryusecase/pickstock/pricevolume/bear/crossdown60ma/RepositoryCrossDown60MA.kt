/*
 * Holds one result row for callers, with volume parsed into a number or null.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown60ma

data class RepositoryCrossDown60MA(
    val stockId: String, //股票代號
    val stockName: String, //股票名稱
    val volume: Long?, //當沖成交量
)
