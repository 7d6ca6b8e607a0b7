/*
 * Holds one row of custom-group quotation data: a Stock with its price, change, volume and
 * optional signal values. The stockId, stockName and stockCategory getters read through to the
 * wrapped stock on each access. stockSignal maps the use-case signal to a StockSignal through
 * StockSignal.findByUseCaseType, and stays null when no signal is set.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.shared

import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

/**
 * As a data class, equality, hashCode and copy cover only the constructor values; the derived
 * getters add no extra state.
 */
data class CustomGroupQuotationItem(
    // 是否可以使用股票資訊
    val isAvailable: Boolean,
    // 順序
    val order: Int,
    val stock: Stock,
    // 股價
    val price: Double,
    // 股價漲跌
    val priceChanged: Double,
    // 報價漲跌
    val quoteChanged: Double,
    // 成交量
    val volume: Double,
    val signal: UseCaseStockSignal?,
    // 訊號觸發時間
    val signalTimeMillis: Long?,
    // 是否秀出訊號提示
    val isShowSignalHint: Boolean
) {

    /**
     * 股票 id
     */
    val stockId
        get() = stock.id

    /**
     * 股票名稱
     */
    val stockName
        get() = stock.name

    /**
     * 產業別
     */
    val stockCategory
        get() = stock.category

    /**
     * 訊號
     */
    internal val stockSignal: StockSignal?
        get() = signal?.let { StockSignal.findByUseCaseType(it) }

}
