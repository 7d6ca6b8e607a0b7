package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stocksinglesignal

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

/**
 * 個股訊號資料轉換
 *
 * @param stockId 股票代號
 * @param signals 訊號，可能沒有
 */
data class UseCaseStockSingleSignal(
    val stockId: String,
    val signals: UseCaseStockSignal?
)
