package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal

import androidx.compose.runtime.Stable
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

/**
 * 綜觀自選股資料
 * @param serialNumber 訊號序號
 * @param stockId 股票代碼
 * @param count 筆數
 * @param signal 訊號
 * @param timeMillis 毫秒
 */
@Stable
data class UseCaseCustomGroupSignal(
    val serialNumber: Long,
    val stockId: String,
    val count: Int,
    val signal: UseCaseStockSignal,
    val timeMillis: Long,
) {

}
