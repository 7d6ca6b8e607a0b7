package com.privovio.superdaytraderk.repositoryusecase.cdp

/**
 * 取 cdp 資料
 * @param dataCount 取幾筆資料
 */
data class CDPRequest(
    val stockId: String,
    val date: String,
    val dataCount: Int,
)
