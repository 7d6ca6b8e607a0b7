package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stockmultisignal

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

/**
 * 訊號 UI 顯示需要的 data
 *
 */
data class UseCaseStockMultiSignal(
    val stockSignal: UseCaseStockSignal?,
    val serialNumber: Long,
    val timeMillis: Long
)
